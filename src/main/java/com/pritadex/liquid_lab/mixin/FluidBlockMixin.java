/*
 * Lets the fluid inside a class_2404 decide how it mixes with neighbouring fluids and whether a
 * path type may pass. receiveNeighborFluids runs at the head of method_10316 and asks
 * field_11279.onFluidMix about each neighbour direction in turn. On a match it calls method_10318
 * and cancels with false; with no match, the original method runs as usual. canPathfindThrough
 * lets the fluid veto a path type that the original allowed.
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.fluid.FlowableGasFluid;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_10;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_3609;
import net.minecraft.class_3610;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2404.class)
public abstract class FluidBlockMixin {
	@Shadow @Final protected class_3609 field_11279;
	@Shadow protected abstract void method_10318(class_1936 world, class_2338 pos);

	@Inject(
			method = "method_10316",
			at = @At("HEAD"),
			cancellable = true
	)
	private void receiveNeighborFluids(class_1937 world, class_2338 pos, class_2680 state, CallbackInfoReturnable<Boolean> cir) {
		for (class_2350 dir : class_2350.values()) {
			class_3610 fluidState = world.method_8316(pos.method_10093(dir));
			// The skipped direction depends on the neighbour's fluid: for a FlowableGasFluid the
			// neighbour in direction field_11036 is skipped, and otherwise the one in field_11033.
			if ((fluidState.method_15772() instanceof FlowableGasFluid ? dir == class_2350.field_11036 : dir == class_2350.field_11033)) continue;
			// A mix runs method_10318 and cancels the original with false. The first direction
			// that mixes ends the call, so one call mixes at most once.
			if (this.field_11279.onFluidMix(world, pos, dir, fluidState)) {
				this.method_10318(world, pos);
				cir.setReturnValue(false);
				return;
			}
		}
	}

	@ModifyReturnValue(
			method = "method_9516",
			at = @At("RETURN")
	)
	private boolean canPathfindThrough(boolean original, class_2680 state, class_10 type) {
		// This can only narrow the result, so a false original stays false.
		return original && this.field_11279.canPathfindThrough(type);
	}
}
