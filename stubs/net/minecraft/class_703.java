// Stands in for Minecraft's Particle: a point with a velocity, gravity and a life in the client world; nothing is drawn.
package net.minecraft;

public abstract class class_703 {
    public final class_638 field_3851;
    public double field_3874;
    public double field_3854;
    public double field_3871;
    public double field_3852;
    public double field_3869;
    public double field_3850;
    public float field_3861 = 1;
    public float field_3842 = 1;
    public float field_3859 = 1;
    public float field_3844;
    public int field_3866;
    /**
     * Fixed at 20; Minecraft gives each particle a random lifetime.
     */
    public int field_3847 = 20;
    public boolean field_3845;
    public boolean field_21507;
    public boolean field_3843;
    private float field_3867 = 0.2F;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
    }

    public void method_3084(float red, float green, float blue) {
        field_3861 = red;
        field_3842 = green;
        field_3859 = blue;
    }

    public void method_3085() { field_3843 = true; }
    public void method_3080(float spacingXZ, float spacingY) { field_3867 = spacingY; }
    public abstract class_3999 method_18122();

    public void method_3070() {
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        // No drag here; Minecraft scales velocity down each tick.
        field_3869 -= 0.04 * field_3844;
        method_3069(field_3852, field_3869, field_3850);
    }

    public void method_3069(double dx, double dy, double dz) {
        if (field_21507) {
            return;
        }
        double top = dy > 0 ? field_3867 : 0;
        class_2338 pos = class_2338.method_49638(new class_243(field_3874 + dx, field_3854 + dy + top, field_3871 + dz));
        // Tests one block at the end point; Minecraft sweeps the bounding box against collision
        // shapes.
        boolean blocked = dy != 0 && field_3851.method_8320(pos).method_51366();
        field_21507 |= blocked;
        field_3845 = blocked && dy < 0;
        field_3874 += dx;
        field_3854 = !blocked ? field_3854 + dy : dy < 0 ? pos.method_10264() + 1 : pos.method_10264() - top;
        field_3871 += dz;
    }
}
