/*
 * Changes where class_638.method_2943 spawns drip particles for fluids of type FlowableGasFluid.
 * For every other fluid, the wrapped call to method_2938 runs unchanged. For a gas, the wrapper
 * looks one block up instead and repeats the placement logic against that block. It then spawns
 * through the shadowed method_2932 or method_2948 and returns false, so the original call is
 * skipped.
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.fluid.FlowableGasFluid;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.sugar.Local;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3610;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_638.class)
public abstract class ClientWorldMixin {
	@Shadow protected abstract void method_2932(double minX, double maxX, double minZ, double maxZ, double y, class_2394 particle);
	@Shadow protected abstract void method_2948(class_2338 blockPos, class_2394 particle, class_265 voxelShape, double y);

	@WrapWithCondition(
			method = "method_2943",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_638;method_2938(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_2394;Z)V"
			)
	)
	private boolean addParticle(
			class_638 instance,
			class_2338 upPos,
			class_2680 upState,
			class_2394 particle,
			boolean solidAbove,
			@Local(argsOnly = true) class_2338.class_2339 pos,
			@Local class_2680 blockState,
			@Local class_3610 fluidState
	) {
		// Returning true lets the original method_2938 call run with its own arguments.
		if (!(fluidState.method_15772() instanceof FlowableGasFluid)) return true;

		// Gas fluids drip upwards, so the particle is placed against the block above instead
		upPos = pos.method_10084();
		upState = instance.method_8320(upPos);
		// solidAbove is replaced with this block's own state tested toward class_2350.field_11036,
		// so the value passed in is ignored.
		solidAbove = blockState.method_26206(instance, pos, class_2350.field_11036);

		// Nothing is spawned unless the block above holds no fluid, as tested by method_15769 on
		// its fluid state.
		if (upState.method_26227().method_15769()) {
			class_265 voxelShape = upState.method_26220(instance, upPos);
			double minY = voxelShape.method_1091(class_2350.class_2351.field_11052);
			// When the shape's lowest point sits above its floor, particles spread over the full
			// 1x1 area of upPos at 0.05 above its base, and only when solidAbove holds. For
			// example, upPos at y 70 gives y 70.05.
			if (minY > 0.0D) {
				if (solidAbove) {
					this.method_2932(
							upPos.method_10263(),
							upPos.method_10263() + 1.0D,
							upPos.method_10260(),
							upPos.method_10260() + 1.0D,
							upPos.method_10264() + 0.05D,
							particle
					);
				}
			} else if (!upState.method_26164(class_3481.field_15490)) {
				// Blocks tagged field_15490 get no particle. A shape whose top is below 1 drips
				// just above that top; for example, maxY 0.5 at y 70 gives y 70.55. A full-height
				// shape defers to the block two above: only when that block starts above its floor
				// and holds no fluid does the particle go at y 71.05.
				double maxY = voxelShape.method_1105(class_2350.class_2351.field_11052);
				if (maxY < 1.0D) {
					this.method_2948(upPos, particle, voxelShape, upPos.method_10264() + maxY + 0.05D);
				} else {
					class_2338 upPos2 = upPos.method_10084();
					class_2680 upState2 = instance.method_8320(upPos2);
					class_265 voxelShape2 = upState2.method_26220(instance, upPos2);
					double minY2 = voxelShape2.method_1091(class_2350.class_2351.field_11052);
					if (minY2 > 0.0D && upState2.method_26227().method_15769()) {
						this.method_2948(upPos, particle, voxelShape, upPos.method_10264() + 1.05D);
					}
				}
			}
		}

		// Returning false skips the original call, so for gas fluids only the placement above
		// decides whether any particle appears.
		return false;
	}
}
