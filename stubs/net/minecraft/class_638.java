// Stands in for Minecraft's ClientWorld: particles are made through the particle factory registry and ticked with the world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_638 extends class_1937 {
    public final List<class_703> particles = new ArrayList<>();

    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        // Minecraft hands particles to its particle manager, which ticks them; here this list
        // holds them and the world tick runs them.
        class_703 particle = ParticleFactoryRegistry.getInstance().createParticle(parameters, this, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) {
            particles.add(particle);
        }
    }

    @Override
    public void method_8441(BooleanSupplier shouldKeepTicking) {
        super.method_8441(shouldKeepTicking);
        for (class_703 particle : List.copyOf(particles)) {
            particle.method_3070();
        }
        particles.removeIf(particle -> particle.field_3843);
    }

    public void method_2943(class_2338.class_2339 pos) {
        class_2680 blockState = method_8320(pos);
        class_3610 fluidState = blockState.method_26227();
        class_2394 particle = fluidState.method_15766();
        // No random chance here; Minecraft drips on about one call in ten.
        if (particle != null) {
            class_2338 downPos = pos.method_10074();
            this.method_2938(downPos, method_8320(downPos), particle, blockState.method_26206(this, pos, class_2350.field_11033));
        }
    }

    private void method_2938(class_2338 pos, class_2680 state, class_2394 parameters, boolean solidBelow) {
        if (!state.method_26227().method_15769()) {
            return;
        }
        class_265 shape = state.method_26220(this, pos);
        if (shape.method_1105(class_2350.class_2351.field_11052) < 1.0) {
            if (solidBelow) {
                method_2932(pos.method_10263(), pos.method_10263() + 1, pos.method_10260(), pos.method_10260() + 1, pos.method_10264() + 0.95, parameters);
            }
        } else if (!state.method_26164(class_3481.field_15490)) {
            class_2338 below = pos.method_10074();
            class_2680 belowState = method_8320(below);
            if (belowState.method_26220(this, below).method_1105(class_2350.class_2351.field_11052) < 1.0 && belowState.method_26227().method_15769()) {
                method_2948(pos, parameters, shape, pos.method_10264() - 0.05);
            }
        }
    }

    protected void method_2932(double minX, double maxX, double minZ, double maxZ, double y, class_2394 parameters) {
        // Uses the range's middle; Minecraft picks a random point in it.
        method_8406(parameters, (minX + maxX) / 2, y, (minZ + maxZ) / 2, 0, 0, 0);
    }

    protected void method_2948(class_2338 pos, class_2394 parameters, class_265 shape, double y) {
        method_2932(pos.method_10263() + shape.box.field_1323, pos.method_10263() + shape.box.field_1320, pos.method_10260() + shape.box.field_1321, pos.method_10260() + shape.box.field_1324, y, parameters);
    }
}
