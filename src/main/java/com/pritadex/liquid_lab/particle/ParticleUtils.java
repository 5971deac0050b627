/*
 * Registers client particle factories for fluid leak particles tinted by a packed RGB int. The
 * single registrars each bind one type. The two Set registrars bind a dripping, a falling and a
 * landing type together, chaining dripping to falling and falling to landing as the next particle.
 * Every path goes through registerBlockLeak, which attaches the sprite provider from the Fabric
 * registry. class_663 subclasses serve the plain methods and GasBlockLeakParticle subclasses the
 * Gas methods.
 */
package com.pritadex.liquid_lab.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_3611;
import net.minecraft.class_4003;
import net.minecraft.class_663;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public final class ParticleUtils{
	
	/**
	 * nextParticle is handed to each class_4084 built, so a caller links stages by passing the
	 * next stage's effect.
	 */
	public static <T extends class_2394> void registerDripping(class_2396<T> type, class_3611 fluid, int color, class_2394 nextParticle){
		registerBlockLeak(type, (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
			class_663 particle = new class_663.class_4084(world, x, y, z, fluid, nextParticle);
			// Color is decoded per particle: bits 16–23 give red, 8–15 green and 0–7 blue, each
			// scaled to 0–1. For example, 0xFF8000 gives 1.0, about 0.502 and 0.0. The masks drop
			// any higher bits.
			float red = (color >> 16 & 0xFF) / 255.0F;
			float green = (color >> 8 & 0xFF) / 255.0F;
			float blue = (color & 0xFF) / 255.0F;
			particle.method_3084(red, green, blue);
			return particle;
		});
	}
	
	/**
	 * Same as registerDripping, but builds class_4083 with the given next particle.
	 */
	public static <T extends class_2394> void registerFalling(class_2396<T> type, class_3611 fluid, int color, class_2394 nextParticle){
		registerBlockLeak(type, (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
			class_663 particle = new class_663.class_4083(world, x, y, z, fluid, nextParticle);
			float red = (color >> 16 & 0xFF) / 255.0F;
			float green = (color >> 8 & 0xFF) / 255.0F;
			float blue = (color & 0xFF) / 255.0F;
			particle.method_3084(red, green, blue);
			return particle;
		});
	}
	
	/**
	 * Landing particles take no next particle, so they end a chain.
	 */
	public static <T extends class_2394> void registerLanding(class_2396<T> type, class_3611 fluid, int color){
		registerBlockLeak(type, (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
			class_663 particle = new class_663.class_4085(world, x, y, z, fluid);
			float red = (color >> 16 & 0xFF) / 255.0F;
			float green = (color >> 8 & 0xFF) / 255.0F;
			float blue = (color & 0xFF) / 255.0F;
			particle.method_3084(red, green, blue);
			return particle;
		});
	}
	
	/**
	 * The three Gas registrars mirror the three above with identical color handling, building
	 * GasBlockLeakParticle subclasses instead.
	 */
	public static <T extends class_2394> void registerGasDripping(class_2396<T> type, class_3611 fluid, int color, class_2394 nextParticle){
		registerBlockLeak(type, (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
			GasBlockLeakParticle particle = new GasBlockLeakParticle.Dripping(world, x, y, z, fluid, nextParticle);
			float red = (color >> 16 & 0xFF) / 255.0F;
			float green = (color >> 8 & 0xFF) / 255.0F;
			float blue = (color & 0xFF) / 255.0F;
			particle.method_3084(red, green, blue);
			return particle;
		});
	}
	
	public static <T extends class_2394> void registerGasFalling(class_2396<T> type, class_3611 fluid, int color, class_2394 nextParticle){
		registerBlockLeak(type, (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
			GasBlockLeakParticle particle = new GasBlockLeakParticle.ContinuousFalling(world, x, y, z, fluid, nextParticle);
			float red = (color >> 16 & 0xFF) / 255.0F;
			float green = (color >> 8 & 0xFF) / 255.0F;
			float blue = (color & 0xFF) / 255.0F;
			particle.method_3084(red, green, blue);
			return particle;
		});
	}
	
	public static <T extends class_2394> void registerGasLanding(class_2396<T> type, class_3611 fluid, int color){
		registerBlockLeak(type, (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
			GasBlockLeakParticle particle = new GasBlockLeakParticle.Landing(world, x, y, z, fluid);
			float red = (color >> 16 & 0xFF) / 255.0F;
			float green = (color >> 8 & 0xFF) / 255.0F;
			float blue = (color & 0xFF) / 255.0F;
			particle.method_3084(red, green, blue);
			return particle;
		});
	}
	
	/**
	 * Color is decoded once here and captured by all three lambdas, instead of once per particle
	 * as in the single registrars.
	 */
	public static <T extends class_2394> void registerBlockLeakSet(class_2396<T> dripping, class_2396<T> falling, class_2396<T> landing, class_3611 fluid, int color){
		float red = (color >> 16 & 0xFF) / 255.0F;
		float green = (color >> 8 & 0xFF) / 255.0F;
		float blue = (color & 0xFF) / 255.0F;
		registerBlockLeak(dripping, (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
			// falling and landing are cast from particle types to class_2394 to serve as next
			// particles. Each type object must therefore itself be a class_2394, or the cast fails
			// when a particle is created.
			class_663 particle = new class_663.class_4084(world, x, y, z, fluid, (class_2394) falling);
			particle.method_3084(red, green, blue);
			return particle;
		});
		registerBlockLeak(falling, (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
			class_663 particle = new class_663.class_4083(world, x, y, z, fluid, (class_2394) landing);
			particle.method_3084(red, green, blue);
			return particle;
		});
		registerBlockLeak(landing, (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
			class_663 particle = new class_663.class_4085(world, x, y, z, fluid);
			particle.method_3084(red, green, blue);
			return particle;
		});
	}
	
	/**
	 * Gas form of registerBlockLeakSet, with the same chaining, cast requirement and one-time
	 * color decode.
	 */
	public static <T extends class_2394> void registerGasBlockLeakSet(class_2396<T> dripping, class_2396<T> falling, class_2396<T> landing, class_3611 fluid, int color){
		float red = (color >> 16 & 0xFF) / 255.0F;
		float green = (color >> 8 & 0xFF) / 255.0F;
		float blue = (color & 0xFF) / 255.0F;
		registerBlockLeak(dripping, (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
			GasBlockLeakParticle particle = new GasBlockLeakParticle.Dripping(world, x, y, z, fluid, (class_2394) falling);
			particle.method_3084(red, green, blue);
			return particle;
		});
		registerBlockLeak(falling, (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
			GasBlockLeakParticle particle = new GasBlockLeakParticle.ContinuousFalling(world, x, y, z, fluid, (class_2394) landing);
			particle.method_3084(red, green, blue);
			return particle;
		});
		registerBlockLeak(landing, (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
			GasBlockLeakParticle particle = new GasBlockLeakParticle.Landing(world, x, y, z, fluid);
			particle.method_3084(red, green, blue);
			return particle;
		});
	}
	
	// Wraps the factory so every created particle gets the registered sprite
	public static <T extends class_2394> void registerBlockLeak(class_2396<T> type, class_707.class_8187<T> factory){
		// The registry calls the outer lambda with a sprite provider and keeps the factory it
		// returns; that factory hands creation to the given factory.
		ParticleFactoryRegistry.getInstance().register(type, sprite -> {
			return (particleType, world, x, y, z, velocityX, velocityY, velocityZ) -> {
				class_4003 particle = factory.createParticle(particleType, world, x, y, z, velocityX, velocityY, velocityZ);
				// A null from factory is returned as is, with no sprite set.
				if(particle != null){
					particle.method_18140(sprite);
				}
				
				return particle;
			};
		});
	}
	
}
