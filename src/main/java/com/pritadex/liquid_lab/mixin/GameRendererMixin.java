/*
 * Replaces a stored class_5636 local in class_757.method_3196 with class_5636.field_27886 whenever
 * a fluid at the camera reports fog properties, using the same first-match walk over camera
 * fluids.
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.util.FluidUtils;
import com.pritadex.liquid_lab.util.FogProperties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class GameRendererMixin {
	@ModifyVariable(
			method = "method_3196",
			at = @At(value = "STORE")
	)
	private class_5636 getFov(class_5636 original, class_4184 camera) {
		class_1297 entity = camera.method_19331();
		boolean submerged = FluidUtils.firstFluidInCamera(camera, fluidState -> {
			FogProperties properties = fluidState.method_15772().getFogProperties(entity.method_37908(), camera.method_19326(), entity);
			// Only whether properties exist matters here, so the first fluid with any fog
			// properties decides, and their values are not read.
			return properties != null;
		});
		if (submerged) return class_5636.field_27886;
		return original;
	}
}
