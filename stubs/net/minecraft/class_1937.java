// Stands in for Minecraft's World: a map of positions to block states, air where unset, with a queue of scheduled fluid ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

public class class_1937 implements class_1936, class_5539 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<FluidTick> fluidTicks = new ArrayList<>();
    public boolean ultrawarm;
    public class_3414 lastSound;
    private long time;

    public record FluidTick(class_2338 pos, class_3611 fluid, long time) {}

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    @Override
    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2338 at = pos.method_10062();
        blocks.put(at, state);
        // Runs even for an unchanged state and updates the placed block itself too; Minecraft
        // returns false for an unchanged state and updates only neighbors.
        state.method_26204().method_9612(state, this, at, state.method_26204(), at, false);
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighbor = at.method_10093(direction);
            class_2680 neighborState = method_8320(neighbor);
            neighborState.method_26204().method_9612(neighborState, this, neighbor, state.method_26204(), at, false);
        }
        return true;
    }

    @Override
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) {
        if (fluidTicks.stream().noneMatch(tick -> tick.pos.equals(pos) && tick.fluid == fluid)) {
            fluidTicks.add(new FluidTick(pos.method_10062(), fluid, time + delay));
        }
    }

    @Override
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound) {
        lastSound = sound;
    }

    public void method_8441(BooleanSupplier shouldKeepTicking) {
        time++;
        List<FluidTick> due = fluidTicks.stream().filter(tick -> tick.time <= time).toList();
        fluidTicks.removeAll(due);
        for (FluidTick tick : due) {
            class_3610 state = method_8316(tick.pos);
            // Minecraft requires the exact fluid here, not just a matching type.
            if (state.method_15772().method_15780(tick.fluid)) {
                state.method_15772().method_15778(this, tick.pos, state);
            }
        }
    }
}
