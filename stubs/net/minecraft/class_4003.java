// Stands in for Minecraft's SpriteBillboardParticle.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    public class_4002 sprite;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    /**
     * Keeps the provider; Minecraft picks one sprite from it.
     */
    public void method_18140(class_4002 spriteProvider) { sprite = spriteProvider; }
}
