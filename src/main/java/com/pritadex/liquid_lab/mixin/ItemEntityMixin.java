/*
 * Gives item entities custom motion in fluids that supply getItemMotion. It wraps the call to
 * method_56990 in method_5773 and scales the velocity once per fluid type found in an enlarged
 * box. The original call is skipped when forFluidsInBox reports that a fluid applied.
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.util.FluidMotion;
import com.pritadex.liquid_lab.util.FluidUtils;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.HashSet;

import net.minecraft.class_1542;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3611;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin {
	@WrapWithCondition(
			method = "method_5773",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_1542;method_56990()V"
			)
	)
	private boolean applyFluidBuoyancy(class_1542 entity, @Local class_243 velocity) {
		var updatedFluids = new HashSet<class_3611>();
		class_238 box = entity.method_5829().method_35580(0.001, 0.101, 0.001);
		// The result is negated, so a true result from forFluidsInBox cancels method_56990.
		return !FluidUtils.forFluidsInBox(entity.method_37908(), box, (blockPos, fluidState) -> {
			// Each fluid type applies only once, even when it fills many blocks, because
			// updatedFluids records the types already handled.
			if (updatedFluids.stream().anyMatch(fluid -> fluid.method_15780(fluidState.method_15772()))) return false;
			FluidMotion properties = fluidState.method_15772().getItemMotion();
			if (properties == null) return false;

			// Each component is scaled by viscosity, and y also gains movementSpeed while it is
			// below pushForce. For example, y of -0.1 with viscosity 0.9, pushForce 0.06 and
			// movementSpeed 0.0005 gives -0.0895.
			entity.method_18800(
					velocity.field_1352 * properties.viscosity.field_1352,
					velocity.field_1351 * properties.viscosity.field_1351 + (velocity.field_1351 < properties.pushForce ? properties.movementSpeed : 0.0F),
					velocity.field_1350 * properties.viscosity.field_1350);
			updatedFluids.add(fluidState.method_15772());
			return true;
		});
	}
}
