// Stands in for Minecraft's MobEntity.
package net.minecraft;

public class class_1308 extends class_1309 {
    public class_1308(class_1937 world, float width, float height) {
        super(world, width, height);
    }
}
