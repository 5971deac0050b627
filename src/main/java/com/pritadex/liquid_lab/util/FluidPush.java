package com.pritadex.liquid_lab.util;

import net.minecraft.class_243;
import net.minecraft.class_3610;

/**
 * Sums flows from several fluid blocks and averages them by how many were added.
 */
public class FluidPush {
    public final class_3610 fluid;
    public final double pushForce;
    private class_243 totalVelocity;
    private double height;
    private int count;

    public FluidPush(class_3610 fluid, double pushForce) {
        this.fluid = fluid;
        this.pushForce = pushForce;
        this.totalVelocity = class_243.field_1353;
        this.height = 0;
        this.count = 0;
    }

    /**
     * Adds a fluid's velocity to this fluid to assess its pushing power.
     * If the highest height so far is below 0.4, the velocity is scaled down by that height.
     *
     * @param heightUnderEntity The height of this fluid at the entity
     * @param flowForce The flow velocity of this fluid
     */
    public void addAffectingFluid(double heightUnderEntity, class_243 flowForce) {
        this.height = Math.max(this.height, heightUnderEntity);
        // The height is a running maximum, so once any sample reaches 0.4 later flows are added
        // unscaled. With a maximum of 0.2, a flow of (1,0,0) adds (0.2,0,0).
        if (height < 0.4) {
            flowForce = flowForce.method_1021(height);
        }
        this.totalVelocity = this.totalVelocity.method_1019(flowForce);
        this.count++;
    }

    public class_243 getTotalVelocity() {
        // Returning early avoids dividing by zero when nothing was added.
        if (this.count == 0) {
            return class_243.field_1353;
        }
        // Two flows of (1,0,0) and (0,0,1) average to (0.5,0,0.5).
        return this.totalVelocity.method_1021(1.0 / this.count);
    }

    public double getHeight() {
        return this.height;
    }
}
