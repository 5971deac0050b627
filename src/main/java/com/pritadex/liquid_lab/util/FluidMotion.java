package com.pritadex.liquid_lab.util;

import net.minecraft.class_243;

/**
 * Immutable: every field is final and set once in the constructor.
 */
public class FluidMotion {
    /**
     * The per-axis drag of the fluid.
     */
    public final class_243 viscosity;

    /**
     * How strongly the fluid pushes.
     */
    public final float pushForce;

    /**
     * The movement speed in the fluid.
     */
    public final float movementSpeed;

    /**
     * @param viscosity Fluid viscosity, i.e. drag force of the fluid
     * @param pushForce Fluid push force
     * @param movementSpeed Fluid movement speed
     */
    public FluidMotion(class_243 viscosity, float pushForce, float movementSpeed) {
        this.viscosity = viscosity;
        this.pushForce = pushForce;
        this.movementSpeed = movementSpeed;
    }

    /**
     * Uses the default movementSpeed.
     *
     * @param viscosity Fluid viscosity, i.e. drag force of the fluid
     * @param pushForce Fluid push force
     */
    public static FluidMotion ofEntityMotion(class_243 viscosity, float pushForce) {
        // Every entity motion made here shares the movement speed 0.02.
        return new FluidMotion(viscosity, pushForce, 0.02F);
    }

    /**
     * Uses fixed pushForce and movementSpeed values for items.
     *
     * @param viscosity Fluid Viscosity, i.e. drag force of the fluid
     */
    public static FluidMotion ofItemMotion(class_243 viscosity) {
        // Items always get push 0.06 and speed 0.0005, so only viscosity differs between fluids.
        return new FluidMotion(viscosity, 0.06F, 0.0005F);
    }
}
