// Stands in for Minecraft's ShapeContext: the entity a shape is asked for, if any.
package net.minecraft;

public class class_3726 {
    private final class_1297 entity;

    private class_3726(class_1297 entity) {
        this.entity = entity;
    }

    public static class_3726 method_16194() { return new class_3726(null); }
    public static class_3726 method_16195(class_1297 entity) { return new class_3726(entity); }

    public boolean method_16192(class_265 shape, class_2338 pos, boolean defaultValue) {
        // Reads the entity's Y at each call; Minecraft's context stores it when made.
        return entity == null ? defaultValue : entity.method_23318() > pos.method_10264() + shape.method_1105(class_2350.class_2351.field_11052) - 1.0E-5;
    }

    public boolean method_27866(class_3610 stateAbove, class_3610 state) {
        return entity instanceof class_1309 living && living.method_26319(state) && !stateAbove.method_15772().method_15780(state.method_15772());
    }
}
