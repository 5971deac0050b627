/*
 * Widens two checks inside class_746.method_6007 so that fluids tagged DIVEABLE count alongside
 * whatever method_5799 and method_5869 already report. The first check uses the tag's height from
 * method_5861, and the second uses the method_5777 test.
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.fluid.ModFluidTags;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin {
	@ModifyExpressionValue(
			method = "method_6007",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_5799()Z")
	)
	private boolean touchingDiveableFluid(boolean original) {
		var player = (class_746) (Object) this;
		// Any height above zero counts, so even a sliver of a DIVEABLE fluid turns this check
		// true.
		return original || player.method_5861(ModFluidTags.DIVEABLE) > 0.0;
	}

	@ModifyExpressionValue(
			method = "method_6007",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_5869()Z")
	)
	private boolean submergedDiveableFluid(boolean original) {
		var player = (class_746) (Object) this;
		return original || player.method_5777(ModFluidTags.DIVEABLE);
	}
}
