// Stands in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1309 {
    public boolean spectator;

    public class_1657(class_1937 world) {
        super(world, 0.6F, 1.8F);
    }

    /**
     * In Minecraft this comes from the game mode.
     */
    @Override
    public boolean method_7325() { return spectator; }
}
