// Stands in for Minecraft's BlockLeakParticle: a drop that clings, falls until it lands, then splashes.
package net.minecraft;

public class class_663 extends class_4003 {
    protected final class_3611 field_3789;

    class_663(class_638 world, double x, double y, double z, class_3611 fluid) {
        super(world, x, y, z);
        this.field_3789 = fluid;
        this.field_3844 = 1.5F;
    }

    @Override
    public void method_3070() {
        method_18821();
        if (!field_3843) {
            field_3869 -= 0.04 * field_3844;
            method_3069(field_3852, field_3869, field_3850);
            // Minecraft also applies drag and kills the drop on entering its own fluid; not here.
            method_18822();
        }
    }

    @Override
    public class_3999 method_18122() { return class_3999.field_17828; }

    protected void method_18821() {
        if (field_3847-- <= 0) {
            method_3085();
        }
    }

    protected void method_18822() {}

    public static class class_4084 extends class_663 {
        private final class_2394 nextParticle;

        public class_4084(class_638 world, double x, double y, double z, class_3611 fluid, class_2394 nextParticle) {
            super(world, x, y, z, fluid);
            this.nextParticle = nextParticle;
            this.field_3844 = 0;
            this.field_3847 = 40;
        }

        @Override
        protected void method_18821() {
            if (field_3847-- <= 0) {
                method_3085();
                field_3851.method_8406(nextParticle, field_3874, field_3854, field_3871, 0, 0, 0);
            }
        }
    }

    public static class class_4083 extends class_663 {
        private final class_2394 nextParticle;

        public class_4083(class_638 world, double x, double y, double z, class_3611 fluid, class_2394 nextParticle) {
            super(world, x, y, z, fluid);
            this.nextParticle = nextParticle;
            // Fixed here; Minecraft divides this by a random factor, giving 64 ticks or more.
            this.field_3847 = 64;
        }

        @Override
        protected void method_18822() {
            if (field_3845) {
                method_3085();
                field_3851.method_8406(nextParticle, field_3874, field_3854, field_3871, 0, 0, 0);
            }
        }
    }

    public static class class_4085 extends class_663 {
        public class_4085(class_638 world, double x, double y, double z, class_3611 fluid) {
            super(world, x, y, z, fluid);
            // Fixed; Minecraft randomises it upward too.
            this.field_3847 = 16;
        }
    }
}
