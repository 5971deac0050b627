/*
 * Block for a FlowableGasFluid: the constructor passes the fluid and settings straight to
 * class_2404, and method_9549 chooses between a fixed box over the upper half of the cell and
 * class_259.method_1073(), depending on the collision context, the field_11278 value and the fluid
 * below.
 */
package com.pritadex.liquid_lab.block;

import com.google.common.collect.ImmutableList;
import com.pritadex.liquid_lab.fluid.FlowableGasFluid;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2404;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class GasFluidBlock extends class_2404 {
    public static final class_265 COLLISION_SHAPE = class_2248.method_9541(0.0, 8.0, 0.0, 16.0, 16.0, 16.0);
    public static final ImmutableList<class_2350> FLOW_DIRECTIONS;

    static {
        FLOW_DIRECTIONS = ImmutableList.of(class_2350.field_11036, class_2350.field_11035, class_2350.field_11043, class_2350.field_11034, class_2350.field_11039);
    }

    public GasFluidBlock(FlowableGasFluid fluid, class_4970.class_2251 settings) {
        super(fluid, settings);
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // All three checks must pass for COLLISION_SHAPE: context.method_16192 accepts the box at
        // pos, field_11278 is 0, and context.method_27866 accepts the fluid below pos against this
        // block's own fluid. Otherwise the class_259.method_1073() shape is returned.
        return context.method_16192(COLLISION_SHAPE, pos, false) && state.method_11654(field_11278) == 0 && context.method_27866(world.method_8316(pos.method_10074()), state.method_26227()) ? COLLISION_SHAPE : class_259.method_1073();
    }
}
