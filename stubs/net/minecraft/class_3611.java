// Stands in for Minecraft's Fluid; it implements FluidExtensions as Loom's interface injection from fabric.mod.json presents it.
package net.minecraft;

import com.pritadex.liquid_lab.util.FluidExtensions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class class_3611 implements FluidExtensions {
    public final Set<class_6862<class_3611>> tags = new HashSet<>();
    private final Map<Integer, class_3610> states = new HashMap<>();

    protected class_3610 state(int level, boolean falling) {
        return states.computeIfAbsent(falling ? level + 16 : level, key -> new class_3610(this, level, falling));
    }

    public class_3610 method_15785() { return state(8, false); }
    public boolean method_15780(class_3611 fluid) { return fluid == this; }
    public boolean method_15791(class_6862<class_3611> tag) { return tags.contains(tag); }
    /**
     * Abstract in Minecraft's Fluid; false here.
     */
    protected boolean method_15793(class_3610 state) { return false; }
    protected class_2394 method_15787() { return null; }
    /**
     * Abstract in Minecraft; air here.
     */
    protected class_2680 method_15790(class_3610 state) { return class_2246.field_10124.method_9564(); }
    protected void method_15778(class_1937 world, class_2338 pos, class_3610 state) {}

    /**
     * Abstract in Minecraft; zero here.
     */
    public class_243 method_15782(class_1922 world, class_2338 pos, class_3610 state) {
        return class_243.field_1353;
    }

    /**
     * Abstract in Minecraft.
     */
    public float method_15788(class_3610 state, class_1922 world, class_2338 pos) {
        return state.method_20785();
    }

    /**
     * Abstract in Minecraft.
     */
    public class_265 method_17775(class_3610 state, class_1922 world, class_2338 pos) {
        return class_259.method_1081(0, 0, 0, 1, state.method_15763(world, pos), 1);
    }
}
