/*
 * On the client, makes the check in method_4212 treat a positive DIVEABLE fluid height like a true
 * method_5799() result.
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.fluid.ModFluidTags;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin {
	
	@ModifyExpressionValue(method = "method_4212(Lnet/minecraft/class_742;Lnet/minecraft/class_4587;FFFF)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_742;method_5799()Z"))
	private boolean touchingDiveableFluid(
		boolean original, class_742 player
	){
		// player is method_4212's own argument, captured after the wrapped value; original is kept
		// so the built-in result still counts.
		return original || player.method_5861(ModFluidTags.DIVEABLE) > 0;
	}

}
