/*
 * Extends class_1755 so that the bucket's fluid, field_7905, can opt into the evaporation check
 * through the EVAPORATES tag and can supply its own emptying sound.
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.fluid.ModFluidTags;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1755;
import net.minecraft.class_3414;
import net.minecraft.class_3611;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1755.class)
public abstract class BucketItemMixin {
	@Shadow @Final private class_3611 field_7905;

	@ModifyExpressionValue(
			method = "method_7731",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_3611;method_15791(Lnet/minecraft/class_6862;)Z"
			)
	)
	private boolean shouldEvaporate(boolean original) {
		// The original tag test is kept, so a fluid that already passed still passes, and a fluid
		// in EVAPORATES passes as well.
		return original || this.field_7905.method_15791(ModFluidTags.EVAPORATES);
	}

	@ModifyVariable(
			method = "method_7727",
			at = @At(value = "STORE")
	)
	private class_3414 playEmptyingSound(class_3414 original) {
		// An empty Optional from getBucketEmptySound keeps the sound that was stored in
		// method_7727.
		return this.field_7905.getBucketEmptySound().orElse(original);
	}
}
