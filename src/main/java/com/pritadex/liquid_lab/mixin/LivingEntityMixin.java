/*
 * Lets this mod's fluids move, float and drown class_1309 entities. sinkInFluids runs inside
 * method_6091 after the fluid lookup, applies the FluidMotion of each fluid found in the box and,
 * when its condition holds, cancels the rest of that method. The other three hooks each widen one
 * check with the SWIMMABLE, DROWNS or FALL_DAMAGE_RESETTING tag. No state is kept between calls.
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.fluid.ModFluidTags;
import com.pritadex.liquid_lab.util.FluidMotion;
import com.pritadex.liquid_lab.util.FluidUtils;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1432;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_6862;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
	
	@Shadow
	protected abstract boolean method_29920();
	@Shadow
	protected abstract void method_6010(class_6862<class_3611> tag);
	
	
	/**
	 * INVOKE_ASSIGN runs this just after method_8316 returns, so the captured fluidState is that
	 * fresh result; cancellable is what allows ci.cancel() below.
	 */
	@Inject(method = "method_6091", at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/class_1937;method_8316(Lnet/minecraft/class_2338;)Lnet/minecraft/class_3610;"), cancellable = true)
	private void sinkInFluids(
		class_243 movementInput, CallbackInfo ci, @Local double gravity, @Local class_3610 fluidState
	){
		
		class_1309 livingEntity = (class_1309)(Object)this;
		// Rebuilt on every call. Because && stops early, the box scan runs only when
		// method_29920() is true and method_26319(fluidState) is false.
		Set<class_3611> updatedFluids = new HashSet<>();
		// The box is shrunk by 0.001 so fluid that only touches the entity's edges is not found.
		class_238 contractedBox = livingEntity.method_5829().method_1011(0.001);

		// Each fluid type found in the box moves the entity at most once per tick
		if(this.method_29920() && !livingEntity.method_26319(fluidState) && FluidUtils.forFluidsInBox(livingEntity.method_37908(), contractedBox, (pos, state) -> {
			if(updatedFluids.stream().anyMatch(fluid -> fluid.method_15780(state.method_15772()))) return false;

			// A null FluidMotion makes this state add nothing, and its fluid is not recorded, so
			// later states of that fluid are asked again.
			FluidMotion properties = state.method_15772().getFluidMotion(livingEntity.method_37908(), livingEntity);
			if(properties == null) return false;

			double lastY = livingEntity.method_23318();

			livingEntity.method_5724(properties.movementSpeed, movementInput);
			livingEntity.method_5784(class_1313.field_6308, livingEntity.method_18798());

			class_243 velocity = livingEntity.method_18798().method_18806(properties.viscosity).method_1023(0.0, gravity / 16.0, 0.0);
			// The probe offset is vy + 0.6 minus the height gained since lastY. For example,
			// gravity 0.08 gives a 0.005 drop, so a damped vy of 0 becomes -0.005, and a 0.1 rise
			// tests -0.005 + 0.6 - 0.1 = 0.495. If method_5654 passes while field_5976 is set, y
			// velocity becomes 0.3.
			if (livingEntity.field_5976 && livingEntity.method_5654(velocity.field_1352, velocity.field_1351 + 0.6F - livingEntity.method_23318() + lastY, velocity.field_1350)) {
				livingEntity.method_18800(velocity.field_1352, 0.3F, velocity.field_1350);
			} else {
				livingEntity.method_18799(velocity);
			}

			updatedFluids.add(state.method_15772());

			return true;

		})){
			// Cancelling skips the rest of method_6091, so its own movement code does not also run
			// this tick.
			livingEntity.method_29242(livingEntity instanceof class_1432);
			ci.cancel();
		}
	}
	
	/**
	 * Wraps the second method_24828 call that follows the second method_5771 call in method_6007.
	 */
	@ModifyExpressionValue(method = "method_6007", slice = @Slice( from = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5771()Z", ordinal = 1)), at = @At( value = "INVOKE", target = "Lnet/minecraft/class_1309;method_24828()Z", ordinal = 1))
	public boolean modFluidSwim(
		boolean original
	){
		class_1309 livingEntity = (class_1309)(Object)this;
		// For example, a SWIMMABLE height of 0.5 above a method_29241() of 0.4 qualifies even when
		// method_24828() is true.
		if(livingEntity.method_5861(ModFluidTags.SWIMMABLE) > 0 && (!livingEntity.method_24828() || livingEntity.method_5861(ModFluidTags.SWIMMABLE) > livingEntity.method_29241())){
			method_6010(null);
			return false;
		}
		return original;
	}
	
	@ModifyExpressionValue(method = "method_5670", at = @At( value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5777(Lnet/minecraft/class_6862;)Z"))
	private boolean holdingBreath(
		boolean original
	){
		class_1309 livingEntity = (class_1309)(Object)this;
		return original || livingEntity.method_5777(ModFluidTags.DROWNS);
	}
	
	@Inject(method = "method_5623", at = @At("HEAD"))
	private void resetFall(double heightDifference, boolean onGround, class_2680 landedState, class_2338 landedPosition, CallbackInfo ci){
		class_1309 livingEntity = (class_1309)(Object)this;
		
		// A positive FALL_DAMAGE_RESETTING height ends the hook at once, so the scan below runs
		// only when that height is zero or less.
		if(livingEntity.method_5861(ModFluidTags.FALL_DAMAGE_RESETTING) > 0.0) return;
		
		class_238 contractedBox = livingEntity.method_5829().method_1011(0.001);
		FluidUtils.firstFluidInBox(livingEntity.method_37908(), contractedBox, (pos, state) -> {
			if(state.method_15767(ModFluidTags.FALL_DAMAGE_RESETTING)){
				livingEntity.method_38785();
				return true;
			}
			return false;
		});
	}
	
}
