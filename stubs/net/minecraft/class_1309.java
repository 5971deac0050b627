// Stands in for Minecraft's LivingEntity: health, air, jumping, travel with gravity and fall damage.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float health = 20;
    public float field_6250;
    protected boolean field_6282;

    public class_1309(class_1937 world, float width, float height) {
        super(world, width, height);
    }

    public void method_6100(boolean jumping) { field_6282 = jumping; }
    public boolean method_26319(class_3610 state) { return false; }
    protected boolean method_29920() { return true; }
    public void method_29242(boolean flutter) {}
    protected void method_6010(class_6862<class_3611> tag) { method_18799(method_18798().method_1031(0, 0.04, 0)); }
    protected void method_6043() { method_18800(method_18798().field_1352, 0.42, method_18798().field_1350); }

    @Override
    protected double method_7490() { return 0.08; }

    @Override
    public void method_5773() {
        super.method_5773();
        method_6007();
    }

    @Override
    public void method_5670() {
        super.method_5670();
        if (this.method_5777(class_3486.field_15517)) {
            if (--air <= -20) {
                air = 0;
                health -= 2;
            }
        } else {
            air = Math.min(air + 4, 300);
        }
    }

    public void method_6007() {
        // Jumps on every tick while the flag is set; Minecraft waits a ten-tick cooldown between
        // jumps from the ground.
        if (field_6282 && method_29920()) {
            double height = this.method_5771() ? method_5861(class_3486.field_15518) : method_5861(class_3486.field_15517);
            boolean inWater = method_5799() && height > 0;
            if (inWater && (!this.method_24828() || height > method_29241())) {
                method_6010(class_3486.field_15517);
            } else if (this.method_5771() && (!this.method_24828() || height > method_29241())) {
                method_6010(class_3486.field_15518);
            } else if (this.method_24828() || inWater) {
                method_6043();
            }
        }
        method_6091(new class_243(0, 0, field_6250));
    }

    public void method_6091(class_243 movementInput) {
        double gravity = method_7490();
        class_3610 fluidState = this.method_37908().method_8316(this.method_24515());
        method_5724(fluidState.method_15769() ? 0.1F : 0.02F, movementInput);
        method_5784(class_1313.field_6308, method_18798());
        class_243 velocity = method_18798();
        // Drag is always 0.91 here; on the ground Minecraft multiplies it by block slipperiness,
        // and water and lava use their own drag.
        method_18800(velocity.field_1352 * 0.91, (velocity.field_1351 - gravity) * 0.98, velocity.field_1350 * 0.91);
        method_29242(this instanceof class_1432);
    }

    @Override
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        if (onGround && field_6017 > 3) {
            health -= class_3532.method_15384(field_6017 - 3);
        }
        super.method_5623(heightDifference, onGround, state, landedPosition);
    }
}
