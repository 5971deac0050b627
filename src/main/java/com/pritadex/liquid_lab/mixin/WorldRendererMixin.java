/*
 * On the client, lets a fluid pick the particle that method_22713 stores in its class_2394 local.
 * The fluid's getRainParticle() replaces that particle unless method_15769() is true or the result
 * is null.
 */
package com.pritadex.liquid_lab.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2394;
import net.minecraft.class_3610;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public abstract class WorldRendererMixin {
	
	/**
	 * fluidState is the class_3610 local in scope at that store.
	 */
	@ModifyVariable(method = "method_22713", at = @At("STORE"))
	private class_2394 setRainParticle(
		class_2394 original, @Local class_3610 fluidState
	){
		if(!fluidState.method_15769()){
			class_2394 rainParticle = fluidState.method_15772().getRainParticle();
			if(rainParticle != null) return rainParticle;
		}
		return original;
	}
	
}
