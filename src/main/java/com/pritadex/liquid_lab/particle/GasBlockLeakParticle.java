package com.pritadex.liquid_lab.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3999;
import net.minecraft.class_4003;
import net.minecraft.class_638;

/**
 * The gas counterpart of class_663: gravity is negative, so each drop rises from the block it
 * leaks out of and collides with the block above instead of the ground.
 */
@Environment(EnvType.CLIENT)
public abstract class GasBlockLeakParticle extends class_4003 {
	protected final class_3611 fluid;

	protected GasBlockLeakParticle(class_638 world, double x, double y, double z, class_3611 fluid) {
		super(world, x, y, z);
		this.fluid = fluid;
		this.method_3080(0.01F, 0.01F);
		this.field_3844 = -0.06F;
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17828;
	}

	@Override
	public void method_3070() {
		this.updateAge();
		if (!this.field_3843) {
			this.field_3869 -= this.field_3844;
			this.method_3069(this.field_3852, this.field_3869, this.field_3850);
			this.updateVelocity();
			if (!this.field_3843) {
				this.field_3852 *= 0.98F;
				this.field_3869 *= 0.98F;
				this.field_3850 *= 0.98F;
				// A drop that rises past the lower surface of its own gas ends inside it.
				class_2338 pos = class_2338.method_49638(new class_243(this.field_3874, this.field_3854, this.field_3871));
				class_3610 state = this.field_3851.method_8316(pos);
				if (this.fluid.method_15780(state.method_15772()) && this.field_3854 > pos.method_10264() + 1 - state.method_15763(this.field_3851, pos)) {
					this.method_3085();
				}
			}
		}
	}

	protected void updateAge() {
		if (this.field_3847-- <= 0) {
			this.method_3085();
		}
	}

	protected void updateVelocity() {
	}

	/**
	 * Clings to the top face of the gas block for its whole life, then hands on to nextParticle
	 * where it is.
	 */
	@Environment(EnvType.CLIENT)
	public static class Dripping extends GasBlockLeakParticle {
		private final class_2394 nextParticle;

		public Dripping(class_638 world, double x, double y, double z, class_3611 fluid, class_2394 nextParticle) {
			super(world, x, y, z, fluid);
			this.nextParticle = nextParticle;
			this.field_3844 *= 0.02F;
			this.field_3847 = 40;
		}

		@Override
		protected void updateAge() {
			if (this.field_3847-- <= 0) {
				this.method_3085();
				this.field_3851.method_8406(this.nextParticle, this.field_3874, this.field_3854, this.field_3871, this.field_3852, this.field_3869, this.field_3850);
			}
		}

		@Override
		protected void updateVelocity() {
			this.field_3852 *= 0.02;
			this.field_3869 *= 0.02;
			this.field_3850 *= 0.02;
		}
	}

	/**
	 * Rises until the block above stops it, then hands on to nextParticle there.
	 */
	@Environment(EnvType.CLIENT)
	public static class ContinuousFalling extends GasBlockLeakParticle {
		private final class_2394 nextParticle;

		public ContinuousFalling(class_638 world, double x, double y, double z, class_3611 fluid, class_2394 nextParticle) {
			super(world, x, y, z, fluid);
			this.nextParticle = nextParticle;
			this.field_3847 = (int) (64.0 / (Math.random() * 0.8 + 0.2));
		}

		@Override
		protected void updateVelocity() {
			if (this.field_21507) {
				this.method_3085();
				this.field_3851.method_8406(this.nextParticle, this.field_3874, this.field_3854, this.field_3871, 0.0, 0.0, 0.0);
			}
		}
	}

	/**
	 * Sits briefly against the block above and dies.
	 */
	@Environment(EnvType.CLIENT)
	public static class Landing extends GasBlockLeakParticle {
		public Landing(class_638 world, double x, double y, double z, class_3611 fluid) {
			super(world, x, y, z, fluid);
			this.field_3847 = (int) (16.0 / (Math.random() * 0.8 + 0.2));
		}
	}
}
