package com.pritadex.liquid_lab;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritadex.liquid_lab.particle.GasBlockLeakParticle;
import com.pritadex.liquid_lab.particle.ParticleUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_663;
import net.minecraft.class_703;

import org.junit.jupiter.api.Test;

class ParticleTest {
    static final int COLOR = 0x12345678; // the top byte is no colour
    final class_2400 drip = new class_2400(), fall = new class_2400(), land = new class_2400();

    // ticks a drip at y beside stone at stoneY until its chain ends, y moving only by sign
    List<Object> chain(double y, int stoneY, int sign) {
        class_638 world = new class_638();
        world.method_8501(new class_2338(0, stoneY, 0), TestFluids.STONE.method_9564());
        world.method_8406(drip, 0.5, y, 0.5, 0, 0, 0);
        List<Object> chain = new ArrayList<>();
        for (int t = 0; t < 1000 && !world.particles.isEmpty(); t++) {
            class_703 p = world.particles.get(0);
            if (!chain.contains(p.getClass())) {
                chain.add(p.getClass());
                assertArrayEquals(new float[] {0x34 / 255F, 0x56 / 255F, 0x78 / 255F}, new float[] {p.field_3861, p.field_3842, p.field_3859});
                assertNotNull(((class_4003) p).sprite);
            }
            y = p.field_3854;
            world.method_8441(() -> true);
            assertTrue((p.field_3854 - y) * sign >= 0);
        }
        assertTrue(world.particles.isEmpty());
        chain.add(y);
        return chain;
    }

    @Test
    void gasLeakSetRisesToTheCeiling() {
        ParticleUtils.registerGasBlockLeakSet(drip, fall, land, new TestFluids.Gas(new TestFluids.Hooks()), COLOR);
        List<Object> chain = chain(1.05, 5, 1);
        assertEquals(List.of(GasBlockLeakParticle.Dripping.class, GasBlockLeakParticle.ContinuousFalling.class, GasBlockLeakParticle.Landing.class), chain.subList(0, 3));
        assertEquals(4.5, (double) chain.get(3), 0.5); // under the stone at y 5
    }

    @Test
    void liquidLeakSetFallsToTheFloor() {
        ParticleUtils.registerBlockLeakSet(drip, fall, land, new TestFluids.Liquid(new TestFluids.Hooks()), COLOR);
        List<Object> chain = chain(3.95, 0, -1);
        assertEquals(List.of(class_663.class_4084.class, class_663.class_4083.class, class_663.class_4085.class), chain.subList(0, 3));
        assertEquals(1.5, (double) chain.get(3), 0.5); // on the stone at y 0
    }
}
