// Stands in for Minecraft's FluidState: a fluid with a level and a falling flag.
package net.minecraft;

import java.util.Map;
import java.util.stream.Stream;

public class class_3610 extends class_2688<class_3611> {
    class_3610(class_3611 fluid, int level, boolean falling) {
        // Every state here holds level and falling, even the empty fluid's; in Minecraft each
        // fluid's states carry only the properties it declares.
        super(fluid, Map.of(class_3609.field_15900, level, class_3609.field_15902, falling));
    }

    public class_3611 method_15772() { return field_24739; }
    public boolean method_15769() { return field_24739 == class_3612.field_15906; }
    public int method_15761() { return method_15769() ? 0 : method_11654(class_3609.field_15900); }
    public boolean method_15771() { return field_24739.method_15793(this); }
    public float method_20785() { return method_15761() / 9.0F; }
    public boolean method_15767(class_6862<class_3611> tag) { return field_24739.method_15791(tag); }
    public Stream<class_6862<class_3611>> method_40181() { return field_24739.tags.stream(); }
    public class_2680 method_15759() { return field_24739.method_15790(this); }
    public class_2394 method_15766() { return field_24739.method_15787(); }
    public float method_15763(class_1922 world, class_2338 pos) { return field_24739.method_15788(this, world, pos); }
    public class_243 method_15758(class_1922 world, class_2338 pos) { return field_24739.method_15782(world, pos, this); }
    public class_265 method_17776(class_1922 world, class_2338 pos) { return field_24739.method_17775(this, world, pos); }
}
