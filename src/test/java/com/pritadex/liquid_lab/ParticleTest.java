/*
 * Checks that each leak-particle set registered through ParticleUtils runs its drip, fall and land
 * stages in order, tints each stage with the low three bytes of COLOR, gives it a sprite and stops
 * at the expected height. chain places one stone block and spawns a drip. It then ticks the world
 * while any particle is left, notes each new particle class once, and asserts that y never moves
 * against sign. The end height is appended after the classes.
 */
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
    /**
     * These are fresh types for every test, since JUnit makes a new instance of the class per test
     * method by default.
     */
    final class_2400 drip = new class_2400(), fall = new class_2400(), land = new class_2400();

    // ticks a drip at y beside stone at stoneY until its chain ends, y moving only by sign
    List<Object> chain(class_638 world, double y, int stoneY, int sign) {
        world.method_8501(new class_2338(0, stoneY, 0), TestFluids.STONE.method_9564());
        world.method_8406(drip, 0.5, y, 0.5, 0, 0, 0);
        List<Object> chain = new ArrayList<>();
        // The 1000-tick cap stops the loop for a particle that never dies, and the emptiness check
        // after the loop then fails.
        for (int t = 0; t < 1000 && !world.particles.isEmpty(); t++) {
            class_703 p = world.particles.get(0);
            if (!chain.contains(p.getClass())) {
                chain.add(p.getClass());
                // For COLOR 0x12345678 this expects red 0x34/255 ≈ 0.204, green 0x56/255 and blue
                // 0x78/255.
                assertArrayEquals(new float[] {0x34 / 255F, 0x56 / 255F, 0x78 / 255F}, new float[] {p.field_3861, p.field_3842, p.field_3859});
                // Each stage must be a class_4003, or this cast throws.
                assertNotNull(((class_4003) p).sprite);
            }
            double before = p.field_3854;
            world.method_8441(() -> true);
            // y is read from p even on the tick it dies, so the appended height is the last
            // stage's final position.
            y = p.field_3854;
            assertTrue((y - before) * sign >= 0);
        }
        assertTrue(world.particles.isEmpty());
        chain.add(y);
        return chain;
    }

    @Test
    void gasLeakSetRisesToTheCeiling() {
        TestFluids.Gas gas = new TestFluids.Gas(new TestFluids.Hooks());
        ParticleUtils.registerGasBlockLeakSet(drip, fall, land, gas, COLOR);
        List<Object> chain = chain(new class_638(), 1.05, 5, 1);
        assertEquals(List.of(GasBlockLeakParticle.Dripping.class, GasBlockLeakParticle.ContinuousFalling.class, GasBlockLeakParticle.Landing.class), chain.subList(0, 3));
        assertEquals(4.99, (double) chain.get(3), 1e-9); // its 0.01 high box touches the stone at y 5
        // a pocket of the same gas at y 3 hangs from 3.111: the drop ends inside it
        class_638 pocket = new class_638();
        pocket.method_8501(new class_2338(0, 3, 0), gas.block.method_9564());
        chain = chain(pocket, 1.05, 5, 1);
        // With the pocket no landing stage appears, so index 2 already holds the end height.
        assertEquals(GasBlockLeakParticle.ContinuousFalling.class, chain.get(1));
        assertEquals(3.5, (double) chain.get(2), 0.389); // past 3.111, short of the stone
    }

    @Test
    void liquidLeakSetFallsToTheFloor() {
        ParticleUtils.registerBlockLeakSet(drip, fall, land, new TestFluids.Liquid(new TestFluids.Hooks()), COLOR);
        List<Object> chain = chain(new class_638(), 3.95, 0, -1);
        assertEquals(List.of(class_663.class_4084.class, class_663.class_4083.class, class_663.class_4085.class), chain.subList(0, 3));
        assertEquals(1, (double) chain.get(3), 1e-9); // on the stone at y 0
    }
}
