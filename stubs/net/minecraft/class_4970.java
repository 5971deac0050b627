// Stands in for Minecraft's AbstractBlock: a block is solid unless its settings say noCollision.
package net.minecraft;

public abstract class class_4970 {
    final boolean solid;

    protected class_4970(class_2251 settings) {
        this.solid = settings.collidable;
    }

    /**
     * Ignores the type; Minecraft judges water paths by fluid and others by full-cube shape.
     */
    public boolean method_9516(class_2680 state, class_10 type) {
        return !solid;
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return solid ? class_259.method_1077() : class_259.method_1073();
    }

    protected class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    public static class class_2251 {
        boolean collidable = true;

        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_9634() {
            collidable = false;
            return this;
        }
    }
}
