// Stands in for Fabric API's ParticleFactoryRegistry: the stand-in client world makes particles of a registered type through it.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        // create runs at once here, given an empty anonymous provider; Fabric API runs it later,
        // with a provider for the type's sprites.
        factories.put(type, factory.create(new FabricSpriteProvider() {}));
    }

    @SuppressWarnings("unchecked")
    public class_703 createParticle(class_2394 parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_707<class_2394> factory = (class_707<class_2394>) factories.get(parameters.method_10295());
        return factory == null ? null : factory.method_3090(parameters, world, x, y, z, velocityX, velocityY, velocityZ);
    }

    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }
}
