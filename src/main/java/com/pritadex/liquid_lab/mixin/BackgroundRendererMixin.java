/*
 * Client-side hooks into class_758 that let a fluid at the camera supply its own fog. Both hooks
 * walk the fluids at the camera through FluidUtils.firstFluidInCamera and ask each fluid's
 * getFogProperties for a result, and the lambda returns true only once a fluid gives a non-null
 * result. setFogColor writes that colour into the shadowed static fields just before method_3210
 * calls method_42588. setFogDistance rewrites the start and end of the fog data just before
 * method_3211 calls RenderSystem.setShaderFogStart.
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.util.FluidUtils;
import com.pritadex.liquid_lab.util.FogProperties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_758.class)
public abstract class BackgroundRendererMixin {
	/**
	 * These statics belong to the target class, so the values written here are seen by any code in
	 * class_758 that reads them afterwards.
	 */
	@Shadow private static float field_4034;
	@Shadow private static float field_4033;
	@Shadow private static float field_4032;

	@Inject(
			method = "method_3210",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_758;method_42588(Lnet/minecraft/class_1297;F)Lnet/minecraft/class_758$class_7286;"
			)
	)
	private static void setFogColor(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness, CallbackInfo ci) {
		class_1297 entity = camera.method_19331();
		FluidUtils.firstFluidInCamera(camera, fluidState -> {
			FogProperties properties = fluidState.method_15772().getFogProperties(entity.method_37908(), camera.method_19326(), entity);
			// A null result returns false, so this fluid does not count as a match and none of the
			// shadowed colour fields are touched.
			if (properties == null) return false;
			field_4034 = properties.red;
			field_4033 = properties.green;
			field_4032 = properties.blue;
			return true;
		});
	}

	@ModifyVariable(
			method = "method_3211",
			at = @At(
					value = "INVOKE",
					target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderFogStart(F)V",
					shift = At.Shift.BEFORE
			)
	)
	private static class_758.class_7285 setFogDistance(
			class_758.class_7285 fogData,
			class_4184 camera,
			class_758.class_4596 fogType,
			float viewDistance
	) {
		class_1297 entity = camera.method_19331();
		FluidUtils.firstFluidInCamera(camera, fluidState -> {
			FogProperties properties = fluidState.method_15772().getFogProperties(entity.method_37908(), camera.method_19326(), entity);
			// A null result leaves fogData unchanged for this fluid and returns false, so it does
			// not count as a match.
			if (properties == null) return false;
			fogData.field_38340 = properties.fogStart;
			fogData.field_38341 = properties.fogEnd;
			// capFog is given the fog data only after the fluid's start and end are written,
			// together with viewDistance and the entity's method_7325 result, so any change it
			// makes applies on top of the fluid values.
			FluidUtils.capFog(fogData, viewDistance, camera.method_19331().method_7325());
			return true;
		});
		// The same fogData instance is returned in every case; when no fluid matches, nothing was
		// written and the values from method_3211 pass through as they were.
		return fogData;
	}
}
