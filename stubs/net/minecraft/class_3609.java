// Stands in for Minecraft's FlowableFluid: a plain flow that its subclasses override in part.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_3609 extends class_3611 {
    public static final class_2746 field_15902 = class_2746.method_11825("falling");
    public static final class_2758 field_15900 = class_2758.method_11867("level", 1, 8);

    public abstract class_3611 method_15750();
    public abstract class_3611 method_15751();
    protected abstract boolean method_15737(class_1937 world);
    protected abstract int method_15733(class_4538 world);
    protected abstract int method_15739(class_4538 world);
    public abstract int method_15789(class_4538 world);
    @Override
    protected abstract class_2680 method_15790(class_3610 state);

    public class_3610 method_15728(int level, boolean falling) { return ((class_3609) method_15750()).state(level, falling); }
    public class_3610 method_15729(boolean falling) { return ((class_3609) method_15751()).state(8, falling); }

    @Override
    public boolean method_15780(class_3611 fluid) { return fluid == method_15751() || fluid == method_15750(); }

    @Override
    protected boolean method_15793(class_3610 state) { return state.method_15772() == method_15751(); }

    @Override
    public float method_15788(class_3610 state, class_1922 world, class_2338 pos) {
        return state.method_15772().method_15780(world.method_8316(pos.method_10084()).method_15772()) ? 1 : state.method_20785();
    }

    public static int method_15741(class_3610 state) {
        return state.method_15771() ? 0 : 8 - Math.min(state.method_15761(), 8) + (state.method_11654(field_15902) ? 8 : 0);
    }

    @Override
    protected void method_15778(class_1937 world, class_2338 pos, class_3610 state) {
        if (!state.method_15771()) {
            class_3610 updated = method_15727(world, pos, world.method_8320(pos));
            if (updated != state) {
                state = updated;
                world.method_8501(pos, updated.method_15769() ? class_2246.field_10124.method_9564() : updated.method_15759());
            }
        }
        method_15725(world, pos, state);
    }

    protected void method_15725(class_1937 world, class_2338 pos, class_3610 state) {
        if (state.method_15769()) {
            return;
        }
        class_2338 down = pos.method_10074();
        class_2680 downState = world.method_8320(down);
        if (method_15738(world, pos, world.method_8320(pos), class_2350.field_11033, down, downState, world.method_8316(down), this)) {
            // Minecraft also spreads sideways after flowing down when three or more sources
            // adjoin.
            method_15745(world, down, downState, class_2350.field_11033, method_15728(8, true));
        } else {
            method_15744(world, pos, state, world.method_8320(pos));
        }
    }

    /**
     * Minecraft also forms a new source from two or more adjacent sources of an infinite fluid
     * over solid ground or a source.
     */
    protected class_3610 method_15727(class_1937 world, class_2338 pos, class_2680 state) {
        if (world.method_8316(pos.method_10084()).method_15772().method_15780(this)) {
            return method_15728(8, true);
        }
        int level = 0;
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_3610 neighbor = world.method_8316(pos.method_10093(direction));
            if (neighbor.method_15772().method_15780(this)) {
                level = Math.max(level, neighbor.method_15761());
            }
        }
        level -= method_15739(world);
        return level <= 0 ? class_3612.field_15906.method_15785() : method_15728(level, false);
    }

    /**
     * Spreads to all four sides; Minecraft flows only toward the nearest reachable drop, falling
     * back to all sides when none is in range.
     */
    protected Map<class_2350, class_3610> method_15726(class_1937 world, class_2338 pos, class_2680 state) {
        Map<class_2350, class_3610> map = new EnumMap<>(class_2350.class);
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 to = pos.method_10093(direction);
            map.put(direction, method_15727(world, to, world.method_8320(to)));
        }
        return map;
    }

    private void method_15744(class_1937 world, class_2338 pos, class_3610 fluidState, class_2680 blockState) {
        int level = fluidState.method_11654(field_15902) ? 7 : fluidState.method_15761() - method_15739(world);
        if (level <= 0) {
            return;
        }
        for (Map.Entry<class_2350, class_3610> entry : method_15726(world, pos, blockState).entrySet()) {
            class_2338 to = pos.method_10093(entry.getKey());
            class_2680 toState = world.method_8320(to);
            if (method_15738(world, pos, blockState, entry.getKey(), to, toState, world.method_8316(to), entry.getValue().method_15772())) {
                method_15745(world, to, toState, entry.getKey(), entry.getValue());
            }
        }
    }

    protected void method_15745(class_1936 world, class_2338 pos, class_2680 state, class_2350 direction, class_3610 fluidState) {
        // Minecraft fills waterloggable blocks instead and first lets the fluid react to the block
        // it replaces.
        world.method_8501(pos, fluidState.method_15759());
    }

    protected boolean method_15738(class_1922 world, class_2338 fluidPos, class_2680 fluidBlockState, class_2350 direction, class_2338 flowTo, class_2680 flowToBlockState, class_3610 flowToFluidState, class_3611 fluid) {
        return flowToFluidState.method_15769() && method_15732(direction, world, fluidPos, fluidBlockState, flowTo, flowToBlockState) && method_15754(world, flowTo, flowToBlockState, fluid);
    }

    private boolean method_15732(class_2350 face, class_1922 world, class_2338 pos, class_2680 state, class_2338 fromPos, class_2680 fromState) {
        return !state.method_26206(world, pos, face) && !fromState.method_26206(world, fromPos, face.method_10153());
    }

    private boolean method_15754(class_1922 world, class_2338 pos, class_2680 state, class_3611 fluid) {
        // Minecraft also refuses doors, signs, ladders and a few other blocks.
        return !state.method_51366();
    }

    private int method_15740(class_4538 world, class_2338 pos) {
        int sources = 0;
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_3610 neighbor = world.method_8316(pos.method_10093(direction));
            if (neighbor.method_15772().method_15780(this) && neighbor.method_15771()) {
                sources++;
            }
        }
        return sources;
    }
}
