/*
 * Adds fluid behaviour to class_1297 for fluids that define their own motion, tags and collision
 * handling. After method_5876 finishes, pushInFluids gathers the fluids in the entity's box into
 * one FluidPush per fluid type. It then raises the per-tag heights in field_5964, calls
 * onEntityEntry for newly touched types and adds push velocity. touchingFluids carries the set of
 * types from one call to the next. The other hooks read the tag heights for in-fluid checks,
 * sprint particles, fall distance, diving and the swim flag, and checkFluidCollision forwards
 * block collisions to the fluid.
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.fluid.FlowableGasFluid;
import com.pritadex.liquid_lab.fluid.ModFluidTags;
import com.pritadex.liquid_lab.util.FluidMotion;
import com.pritadex.liquid_lab.util.FluidPush;
import com.pritadex.liquid_lab.util.FluidUtils;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import it.unimi.dsi.fastutil.objects.Object2DoubleMap;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_128;
import net.minecraft.class_129;
import net.minecraft.class_1297;
import net.minecraft.class_148;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3611;
import net.minecraft.class_6862;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityMixin {
	@Shadow protected Object2DoubleMap<class_6862<class_3611>> field_5964;
	@Shadow protected boolean field_5953;
	@Shadow public float field_6017;
	@Shadow private class_2338 field_22468;
	@Shadow public boolean field_5960;
	/**
	 * Holds the fluid types found by the previous pushInFluids call; the set is replaced at the
	 * end of each call rather than merged.
	 */
	@Unique private Set<class_3611> touchingFluids = new HashSet<>();

	@Shadow public abstract boolean method_33724();
	@Shadow public abstract class_238 method_5829();
	@Shadow public abstract class_1937 method_37908();
	@Shadow public abstract class_243 method_18798();
	@Shadow public abstract void method_18799(class_243 velocity);
	@Shadow public abstract boolean method_5675();
	@Shadow public abstract double method_5861(class_6862<class_3611> tag);
	@Shadow public abstract boolean method_5771();
	@Shadow public abstract boolean method_5777(class_6862<class_3611> tag);
	@Shadow public abstract boolean method_5624();
	@Shadow public abstract boolean method_5765();
	@Shadow public abstract void method_38785();

	@ModifyReturnValue(
			method = "method_52535",
			at = @At("RETURN")
	)
	private boolean isInFluid(boolean original) {
		// The entity also counts as in a fluid when field_5953 is false and any tag height in
		// field_5964 is positive, which picks up the heights written by pushInFluids.
		return original || (!this.field_5953 && this.field_5964.values().doubleStream().anyMatch(height -> height > 0.0));
	}

	@ModifyReturnValue(
			method = "method_27298",
			at = @At("RETURN")
	)
	private boolean shouldSpawnSprintingParticles(boolean original) {
		// Sprint particles are suppressed whenever any SWIMMABLE fluid height is above zero.
		return original && this.method_5861(ModFluidTags.SWIMMABLE) <= 0.0;
	}

	@Inject(
			method = "method_5876",
			at = @At("TAIL")
	)
	private void pushInFluids(CallbackInfoReturnable<Boolean> cir) {
		// When method_33724 is true, nothing is pushed, no entry event fires and touchingFluids
		// keeps its old contents.
		if (this.method_33724())
			return;

		class_238 box = this.method_5829().method_1011(0.001D);
		Set<FluidPush> pushStates = new HashSet<>();

		FluidUtils.forFluidsInBox(this.method_37908(), box, (blockPos, fluidState) -> {
			FluidMotion properties = fluidState.method_15772().getFluidMotion(this.method_37908(), (class_1297) (Object) this);
			if (properties == null) return false;

			// A push is reused when method_15780 matches its stored fluid; otherwise a new one is
			// created with this fluid's pushForce. Later blocks of the same type then add to the
			// shared push.
			FluidPush pushState = pushStates.stream()
					.filter(push -> push.fluid.method_15772().method_15780(fluidState.method_15772()))
					.findAny()
					.orElseGet(() -> {
						FluidPush push = new FluidPush(fluidState, properties.pushForce);
						pushStates.add(push);
						return push;
					});

			double height = fluidState.method_15763(this.method_37908(), blockPos);
			double offsetHeight;
			// Gas depth runs from box.field_1325 down to the gas's lower surface. For example, 65.8 - (65 + 1 - 0.4) = 0.2.
			// Liquids measure up from field_1322. For example, 64 + 0.9 - 64.2 = 0.7.
			if (fluidState.method_15772() instanceof FlowableGasFluid) {
				offsetHeight = box.field_1325 - (blockPos.method_10264() + 1 - height);
			} else {
				offsetHeight = blockPos.method_10264() + height - box.field_1322;
			}
			pushState.addAffectingFluid(offsetHeight, fluidState.method_15758(this.method_37908(), blockPos));

			// Each tag keeps the larger of its stored height and this push's running height, so
			// several fluids sharing a tag report the deepest one.
			pushState.fluid.method_40181().forEach(tag -> this.field_5964.put(tag, Math.max(this.field_5964.getDouble(tag), pushState.getHeight())));
			return true;
		});

		for (FluidPush pushState : pushStates) {
			// onEntityEntry fires only when field_5960 is false and this fluid type was absent
			// from the previous call's touchingFluids.
			if (!this.field_5960 && this.touchingFluids.stream().noneMatch(fluid -> pushState.fluid.method_15772().method_15780(fluid))) {
				pushState.fluid.method_15772().onEntityEntry(this.method_37908(), (class_1297) (Object) this);
			}

			// Without method_5675, the entity still gets the entry event but no velocity.
			if (!this.method_5675()) continue;

			class_243 velocity = pushState.getTotalVelocity();
			// For non-players the summed flow is normalized before scaling, so many flowing blocks
			// do not stack; for example, a pushForce of 0.014 gives a push of length 0.014.
			// Players keep the raw sum.
			if (!((Object) this instanceof class_1657)) {
				velocity = velocity.method_1029();
			}
			velocity = velocity.method_1021(pushState.pushForce);
			// When both horizontal speeds are below 0.003 and the push is shorter than 0.0045, the
			// push is stretched to length 0.0045; for example, a push of length 0.001 becomes
			// 0.0045 in the same direction.
			if (Math.abs(this.method_18798().field_1352) < 3.0E-3 && Math.abs(this.method_18798().field_1350) < 3.0E-3 && velocity.method_1033() < 4.5000000000000005E-3) {
				velocity = velocity.method_1029().method_1021(4.5000000000000005E-3);
			}

			this.method_18799(this.method_18798().method_1019(velocity));
		}

		// This check sits after the velocity loop and runs even when method_5675 was false.
		if (this.method_5861(ModFluidTags.FALL_DAMAGE_RESETTING) > 0.0) {
			this.method_38785();
		}

		// touchingFluids becomes exactly the types found in this call, so leaving a fluid and
		// coming back fires onEntityEntry again.
		this.touchingFluids = pushStates.stream().map(pushState -> pushState.fluid.method_15772()).collect(Collectors.toSet());
	}

	@Inject(
			method = "method_5670",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_1297;method_31473()V"
			)
	)
	private void reduceFall(CallbackInfo ci) {
		// Fall distance halves on each call while in a FALL_DAMAGE_REDUCING fluid, unless
		// method_5771 is true; for example, 8.0 becomes 4.0 and then 2.0.
		if (!this.method_5771() && this.method_5861(ModFluidTags.FALL_DAMAGE_REDUCING) > 0.0) {
			this.field_6017 *= 0.5F;
		}
	}

	@Inject(
			method = "method_5852",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_2338$class_2339;method_10103(III)Lnet/minecraft/class_2338$class_2339;",
					shift = At.Shift.AFTER
			)
	)
	private void checkFluidCollision(CallbackInfo ci, @Local class_238 box, @Local class_2338.class_2339 pos) {
		// Only positions where canBoxSubmergeIn accepts the entity's box get the collision call.
		if (!FluidUtils.canBoxSubmergeIn(this.method_37908(), pos, box))
			return;

		class_3611 fluid = method_37908().method_8316(pos).method_15772();

		// Any failure in the fluid's handler is rethrown as class_148, wrapping a crash report
		// with a section that records the world and position.
		try {
			fluid.onEntityCollision(this.method_37908(), pos, (class_1297)(Object) this);
		} catch (Throwable error) {
			class_128 crashReport = class_128.method_560(error, "Colliding entity with fluid");
			class_129 crashReportSection = crashReport.method_562("Fluid being collided with");
			class_129.method_586(crashReportSection, this.method_37908(), pos, null);
			throw new class_148(crashReport);
		}
	}

	@ModifyExpressionValue(
			method = "method_20448",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_1297;method_5799()Z"
			)
	)
	private boolean touchingDiveableFluid(boolean original) {
		return original || this.method_5861(ModFluidTags.DIVEABLE) > 0.0;
	}

	@ModifyArg(
			method = "method_5790",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_1297;method_5796(Z)V",
					ordinal = 0
			)
	)
	private boolean swimmingSwimCondition(boolean original) {
		// The first swim-flag call also becomes true when method_5624 holds, a DIVEABLE height is
		// positive and method_5765 is false.
		return original || (this.method_5624() && this.method_5861(ModFluidTags.DIVEABLE) > 0.0 && !this.method_5765());
	}

	@ModifyArg(
			method = "method_5790",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_1297;method_5796(Z)V",
					ordinal = 1
			)
	)
	private boolean notSwimmingSwimCondition(boolean original) {
		// The second call also needs method_5777 for DIVEABLE, and the fluid at field_22468 must
		// itself be in DIVEABLE.
		return original || (this.method_5624() && this.method_5777(ModFluidTags.DIVEABLE) && !this.method_5765() && this.method_37908().method_8316(field_22468).method_15767(ModFluidTags.DIVEABLE));
	}
}
