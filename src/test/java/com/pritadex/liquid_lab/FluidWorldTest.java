/*
 * Exercises fluid behaviour in a bare world: gas rising and spreading under a ceiling, gas shapes,
 * heights and flow vectors, when a gas block can be stood on, mixing with neighbours, refused path
 * types, bucket evaporation and sound, submersion tests and FluidPush averaging. JUnit makes a
 * fresh instance per test, so each test gets its own world in the w field. The small helpers wrap
 * placement, emptiness checks, scheduled-tick lookup, submersion at z 0.5 and a box scan through
 * FluidUtils, so tests read as positions and expected results.
 */
package com.pritadex.liquid_lab;

import static org.junit.jupiter.api.Assertions.*;

import com.pritadex.liquid_lab.TestFluids.Gas;
import com.pritadex.liquid_lab.TestFluids.Hooks;
import com.pritadex.liquid_lab.TestFluids.Liquid;
import com.pritadex.liquid_lab.fluid.ModFluidTags;
import com.pritadex.liquid_lab.util.FluidPush;
import com.pritadex.liquid_lab.util.FluidUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class FluidWorldTest {
    static final class_2350.class_2351 Y = class_2350.class_2351.field_11052;
    static final class_2338 O = new class_2338(0, 0, 0);
    /**
     * An instance field, not static, so no blocks, ticks or sounds carry over between tests.
     */
    final class_1937 w = new class_1937();

    static class_2338 at(int x, int y, int z) { return new class_2338(x, y, z); }

    /**
     * Places the state's block form, from method_15759.
     */
    void put(class_2338 pos, class_3610 state) { w.method_8501(pos, state.method_15759()); }

    /**
     * True for any non-empty fluid, not only gas, so negative checks also rule out liquids.
     */
    boolean gas(int x, int y, int z) { return !w.method_8316(at(x, y, z)).method_15769(); }

    /**
     * Looks for a scheduled tick of exactly this fluid instance in fluidTicks.
     */
    boolean ticked(class_3611 fluid) { return w.fluidTicks.stream().anyMatch(t -> t.fluid() == fluid); }

    boolean sub(double x, double y) { return FluidUtils.isSubmerged(w, new class_243(x, y, 0.5)); }

    List<class_2338> fluidsIn(double minY, double maxY) {
        List<class_2338> seen = new ArrayList<>();
        // The box spans x 0.5 to 2.0 and z 0.2 to 0.8; only minY and maxY vary per call.
        FluidUtils.forFluidsInBox(w, new class_238(0.5, minY, 0.2, 2.0, maxY, 0.8), (p, s) -> seen.add(p.method_10062()));
        return seen;
    }

    @Test
    void gasRisesSpreadsUnderCeilingAndHangsFromTop() {
        Gas g = new Gas(new Hooks());
        // A stone ceiling at y 3 across x and z from -6 to 6, with one gap at (2, 3, 0).
        for (int x = -6; x <= 6; x++) for (int z = -6; z <= 6; z++) if (x != 2 || z != 0) w.method_8501(at(x, 3, z), TestFluids.STONE.method_9564());
        put(O, g.method_15729(false));
        w.method_8441(() -> true);
        // After one tick the source has risen to y 1 but has not spread sideways at its own level.
        assertTrue(gas(0, 1, 0));
        assertFalse(gas(1, 0, 0));
        for (int t = 0; t < 12; t++) w.method_8441(() -> true);
        // under the ceiling it spreads only toward the hole at (2, 3, 0), and rises through it
        assertTrue(gas(2, 2, 0) && gas(2, 5, 0));
        assertFalse(gas(-2, 2, 0) || gas(0, -1, 0) || gas(1, -1, 0));

        class_2338 p = at(0, -10, 0);
        put(p, g.method_15728(4, false));
        put(at(-1, -10, 0), g.method_15728(7, false));
        put(p.method_10084(), g.method_15728(4, false));
        class_3610 s = w.method_8316(p);
        // With a level-7 neighbour on -x, the flow at p points along +x at length 1.
        assertEquals(1.0, s.method_15758(w, p).field_1352, 1e-6);
        class_265 shape = s.method_17776(w, p);
        // Level 4 is 4/9 high and hangs from the top, so the shape starts at 1 - 4/9 = 5/9 and
        // ends at 1.
        assertEquals(5 / 9.0, shape.method_1091(Y), 1e-6);
        assertEquals(1.0, shape.method_1105(Y));
        // The upper level-4 block reports height 1.0, not its 4/9 level.
        assertEquals(1.0F, s.method_15763(w, p.method_10084()));
        put(p = at(0, -10, 5), g.method_15728(8, true));
        w.method_8501(at(1, -10, 5), TestFluids.STONE.method_9564());
        // A level-8 state built with true, with stone on +x, has a flow of +1 in y.
        assertEquals(1.0, w.method_8316(p).method_15758(w, p).field_1351, 1e-6);
    }

    @Test
    void gasBlockHoldsOnlyAFluidWalkerAboveASource() {
        class_2680 src = new Gas(new Hooks()).block.method_9564();
        // The walker's override answers true for every fluid state; other keeps the default.
        class_1308 walker = new class_1308(w, 0.6F, 1.8F) {
            public boolean method_26319(class_3610 state) { return true; }
        };
        class_1308 other = new class_1308(w, 0.6F, 1.8F);
        walker.method_5814(0.5, 1, 0.5);
        other.method_5814(0.5, 1, 0.5);
        class_3726 c = class_3726.method_16195(walker);
        // Above a source, the walker gets a shape whose lowest y is 0.5.
        assertEquals(0.5, src.method_26194(w, O, c).method_1091(Y));
        // The same block at level 1 gives the empty shape, as does the source for a mob without
        // the override and for the walker moved down to 0.9.
        assertSame(class_259.method_1073(), src.method_11657(class_2404.field_11278, 1).method_26194(w, O, c));
        assertSame(class_259.method_1073(), src.method_26194(w, O, class_3726.method_16195(other)));
        walker.method_5814(0.5, 0.9, 0.5);
        assertSame(class_259.method_1073(), src.method_26194(w, O, class_3726.method_16195(walker)));
    }

    @Test
    void mixingFluidCancelsNeighbourInteraction() {
        Hooks h = new Hooks();
        h.mix = true;
        Liquid mixing = new Liquid(h), plain = new Liquid(new Hooks());
        // Plain sources on both sides give the mixing source two sides it could mix with.
        put(at(1, 0, 0), new Liquid(new Hooks()).method_15729(false));
        put(at(-1, 0, 0), new Liquid(new Hooks()).method_15729(false));
        put(O, mixing.method_15729(false));
        // Mixing takes the place of the tick the placement would otherwise schedule.
        assertFalse(ticked(mixing));
        // the first side to mix ends the call, as in the game: one mix, one sound
        assertEquals(1, h.mixes);
        assertEquals("block.fire.extinguish", w.lastSound.id().path());
        w.lastSound = null;
        put(at(2, 0, 0), plain.method_15729(false));
        // Placed next to a plain neighbour, a fluid without mix set is ticked and no sound plays.
        assertTrue(ticked(plain));
        assertNull(w.lastSound);
    }

    @Test
    void mixingSkipsLiquidBelowAndGasAbove() {
        Hooks h = new Hooks();
        h.mix = true;
        Liquid mixing = new Liquid(h);
        put(O, new Liquid(new Hooks()).method_15729(false));
        // A liquid below and a gas above the mixing source at y 1 are both passed over, so it gets
        // its normal tick and no sound.
        put(at(0, 2, 0), new Gas(new Hooks()).method_15729(false));
        put(at(0, 1, 0), mixing.method_15729(false));
        assertTrue(ticked(mixing));
        assertNull(w.lastSound);
    }

    @Test
    void fluidVetoesPathType() {
        Hooks h = new Hooks();
        h.refusedPath = class_10.field_48;
        class_2404 block = new Liquid(h).block;
        // Only the type named in refusedPath is refused; field_50 still passes.
        assertFalse(block.method_9516(block.method_9564(), class_10.field_48));
        assertTrue(block.method_9516(block.method_9564(), class_10.field_50));
    }

    @Test
    void bucketEvaporatesTaggedFluidAndPlaysItsSound() {
        Hooks h = new Hooks();
        h.emptySound = class_3414.method_47908(class_2960.method_60655("test", "gas_out"));
        Liquid fluid = new Liquid(h, ModFluidTags.EVAPORATES);
        class_1937 hot = new class_1937();
        // ultrawarm on this second world is what makes the EVAPORATES fluid vanish there.
        hot.ultrawarm = true;
        new class_1755(fluid).method_7731(null, hot, O, null);
        assertTrue(hot.method_8316(O).method_15769());
        new class_1755(fluid).method_7731(null, w, O, null);
        // In w the same fluid is placed, and its emptySound is the last sound played.
        assertSame(fluid, w.method_8316(O).method_15772());
        assertSame(h.emptySound, w.lastSound);
        new class_1755(new Liquid(new Hooks())).method_7731(null, w, at(5, 0, 0), null);
        // A fluid with no tag and no sound set falls back to item.bucket.empty.
        assertEquals("item.bucket.empty", w.lastSound.id().path());
    }

    @Test
    void gasAndLiquidSubmersionAndPushAverage() {
        put(O, new Gas(new Hooks()).method_15728(4, false));
        Liquid l = new Liquid(new Hooks());
        put(at(1, 0, 0), l.method_15728(4, false));
        put(at(2, 0, 0), l.method_15728(4, false));
        // level 4 is 4/9 high: the gas fills y 0.56 to 1, the liquid 0 to 0.44
        assertTrue(sub(0.5, 0.6) && sub(1.5, 0.4));
        assertFalse(sub(0.5, 0.5) || sub(1.5, 0.5));
        // x ending at 2 leaves block 2 out
        assertEquals(List.of(at(1, 0, 0)), fluidsIn(0.2, 0.5));
        // From 0.5 to 0.9 only the gas, 0.56 to 1, is met; the liquid ends at 0.44.
        assertEquals(List.of(O), fluidsIn(0.5, 0.9));
        FluidPush push = new FluidPush(null, 1);
        class_243 z = new class_243(0, 0, 1);
        // Heights 0.3 and 0.1 keep the running max at 0.3, so the first two vectors are scaled by
        // 0.3; 0.5 lifts it past 0.4, so the last two count in full.
        push.addAffectingFluid(0.3, new class_243(1, 0, 0));
        push.addAffectingFluid(0.1, z);
        push.addAffectingFluid(0.5, z);
        push.addAffectingFluid(0.1, z);
        // scaled by the running max height while below 0.4, then averaged: (0.3, 0, 0.3 + 2) / 4
        class_243 v = push.getTotalVelocity();
        assertEquals(0.075, v.field_1352, 1e-9);
        assertEquals(0.575, v.field_1350, 1e-9);
    }
}
