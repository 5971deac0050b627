/*
 * Widens method_6264 of class_1347 so it also returns true when the instance's class_1308 has a
 * SWIMMABLE height above its method_29241().
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.fluid.ModFluidTags;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1308;
import net.minecraft.class_1347;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1347.class)
public abstract class SwimGoalMixin {
	
	/**
	 * Shadow of the instance's final class_1308 field, read on each call.
	 */
	@Shadow @Final private class_1308 field_6429;
	
	@ModifyReturnValue(method = "method_6264", at = @At("TAIL"))
	private boolean isSubmerged(boolean original){
		return original || field_6429.method_5861(ModFluidTags.SWIMMABLE) > field_6429.method_29241();
	}
	
}
