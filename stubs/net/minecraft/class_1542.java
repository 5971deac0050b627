// Stands in for Minecraft's ItemEntity.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1542(class_1937 world) {
        super(world, 0.25F, 0.25F);
    }

    @Override
    protected double method_7490() { return 0.04; }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 velocity = method_18798();
        this.method_56990();
        method_5784(class_1313.field_6308, method_18798());
        // Minecraft scales horizontal drag by ground slipperiness here.
        method_18799(method_18798().method_1021(0.98));
    }
}
