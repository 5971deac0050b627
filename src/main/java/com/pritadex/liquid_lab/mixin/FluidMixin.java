/*
 * Makes class_3611 implement FluidExtensions through Mixin; the mixin body adds no members.
 */
package com.pritadex.liquid_lab.mixin;

import com.pritadex.liquid_lab.util.FluidExtensions;

import net.minecraft.class_3611;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_3611.class)
public abstract class FluidMixin implements FluidExtensions {
}
