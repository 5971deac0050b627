// Stands in for Minecraft's ParticleFactory.
package net.minecraft;

public interface class_707<T extends class_2394> {
    class_703 method_3090(T parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    interface class_8187<T extends class_2394> {
        class_4003 createParticle(T parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ);
    }
}
