// Stands in for Minecraft's Block.
package net.minecraft;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_2248 extends class_4970 {
    /**
     * Minecraft reads tags from the block's registry entry instead.
     */
    public final Set<class_6862<class_2248>> tags = new HashSet<>();
    private class_2680 field_10646 = new class_2680(this, Map.of());

    public class_2248(class_2251 settings) {
        super(settings);
    }

    public final class_2680 method_9564() { return field_10646; }
    protected final void method_9590(class_2680 state) { field_10646 = state; }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }
}
