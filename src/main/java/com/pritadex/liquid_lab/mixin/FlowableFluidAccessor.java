/*
 * Exposes four non-public methods of class_3609 as interface methods, so other code can cast a
 * class_3609 to this interface and call them with the same arguments. Each @Invoker names the
 * target method it forwards to, and its return value comes straight back.
 */
package com.pritadex.liquid_lab.mixin;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4538;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3609.class)
public interface FlowableFluidAccessor {
	@Invoker("method_15740") int invokeCountNeighboringSources(class_4538 world, class_2338 pos);
	@Invoker("method_15744") void invokeFlowToSides(class_1937 world, class_2338 pos, class_3610 fluidState, class_2680 blockState);
	@Invoker("method_15732") boolean invokeReceivesFlow(class_2350 face, class_1922 world, class_2338 pos, class_2680 state, class_2338 fromPos, class_2680 fromState);
	@Invoker("method_15754") boolean invokeCanFill(class_1922 world, class_2338 pos, class_2680 state, class_3611 fluid);
}
