// Stands in for Minecraft's VoxelShape: one box, or none when empty.
package net.minecraft;

public class class_265 {
    final class_238 box;

    class_265(class_238 box) {
        this.box = box;
    }

    public double method_1091(class_2350.class_2351 axis) { return box == null ? Double.POSITIVE_INFINITY : box.min(axis.ordinal()); }
    public double method_1105(class_2350.class_2351 axis) { return box == null ? Double.NEGATIVE_INFINITY : box.max(axis.ordinal()); }

    boolean isFullCube() {
        return box != null && box.field_1323 <= 0 && box.field_1322 <= 0 && box.field_1321 <= 0 && box.field_1320 >= 1 && box.field_1325 >= 1 && box.field_1324 >= 1;
    }
}
