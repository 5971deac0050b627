// Stands in for Minecraft's BlockState, with the AbstractBlockState members the code calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 extends class_2688<class_2248> {
    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        super(block, entries);
    }

    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        Map<class_2769<?>, Comparable<?>> map = new HashMap<>(entries);
        map.put(property, value);
        return new class_2680(field_24739, map);
    }

    public class_2248 method_26204() { return field_24739; }
    public class_3610 method_26227() { return field_24739.method_9545(this); }
    public boolean method_26164(class_6862<class_2248> tag) { return field_24739.tags.contains(tag); }
    public boolean method_51366() { return field_24739.solid; }
    public boolean method_51367() { return field_24739.solid; }

    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return method_26194(world, pos, class_3726.method_16194());
    }

    public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) {
        return field_24739.method_9549(this, world, pos, context);
    }

    /**
     * Ignores the side and demands a full cube; Minecraft checks only whether the given face is a
     * full square.
     */
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
        return method_26220(world, pos).isFullCube();
    }
}
