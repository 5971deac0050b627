/*
 * Widens the static boolean method_55700 of class_4125 so it also returns true when the entity's
 * SWIMMABLE height exceeds its method_29241(), for example 0.5 against 0.4.
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.fluid.ModFluidTags;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1308;
import net.minecraft.class_4125;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_4125.class)
public abstract class StayAboveWaterTaskMixin {
	
	@ModifyReturnValue(method = "method_55700", at = @At("TAIL"))
	private static boolean isSubmerged(boolean original, class_1308 entity){
		return original || entity.method_5861(ModFluidTags.SWIMMABLE) > entity.method_29241();
	}
	
}
