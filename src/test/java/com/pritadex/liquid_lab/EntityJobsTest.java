/*
 * Drives mobs, players and an item through fluids built from TestFluids and checks what the fluid
 * tags and Hooks values do to them: push along a flow, per-tag depth, entry and collision
 * callbacks, travel speed, swimming, drowning, fall distance and item drift. The static helpers
 * build a world column by column with put, centre entities in a block with at, and make 0.6 by 1.8
 * mobs with mob. Each test builds its own world and Hooks, then reads counters such as entries and
 * collisions from the Hooks after ticking.
 */
package com.pritadex.liquid_lab;

import static com.pritadex.liquid_lab.fluid.ModFluidTags.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pritadex.liquid_lab.TestFluids.Gas;
import com.pritadex.liquid_lab.TestFluids.Hooks;
import com.pritadex.liquid_lab.TestFluids.Liquid;
import com.pritadex.liquid_lab.util.FluidMotion;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class EntityJobsTest {
    static final class_2680 STONE = TestFluids.STONE.method_9564();
    /**
     * Used as a motion's multiplier, ONE leaves velocity unscaled.
     */
    static final class_243 ONE = new class_243(1, 1, 1);

    // tag heights are recorded only for fluids with a motion
    @SafeVarargs
    static Liquid liquid(class_6862<class_3611>... tags) {
        Hooks h = new Hooks();
        // A push of 0 keeps these fluids from moving the entity; the motion exists only so tag
        // heights get recorded.
        h.motion = new FluidMotion(ONE, 0, 0.02F);
        return new Liquid(h, tags);
    }

    /**
     * Every y in ys gets the same state at column x, z 0; an empty ys places nothing.
     */
    static void put(class_1937 w, class_2680 s, int x, int... ys) {
        for (int y : ys) w.method_8501(new class_2338(x, y, 0), s);
    }

    static <T extends class_1297> T at(T e, double x, double y) {
        // x and z are centred in the block while y is kept exact, so box bottoms sit at chosen
        // heights.
        e.method_5814(x + 0.5, y, 0.5);
        return e;
    }

    static class_1308 mob(class_1937 w, double x, double y) {
        return at(new class_1308(w, 0.6F, 1.8F), x, y);
    }

    static void assertVec(double x, double y, double z, class_1297 e) {
        class_243 v = e.method_18798();
        assertArrayEquals(new double[] {x, y, z}, new double[] {v.field_1352, v.field_1351, v.field_1350}, 1e-4);
    }

    static class_638 gasFlowingEast(Gas gas) {
        var w = new class_638();
        put(w, gas.block.method_9564(), 0, 2);
        // a level-4 neighbour east: the source flows along +x
        put(w, gas.method_15728(4, false).method_15759(), 1, 2);
        return w;
    }

    @Test
    void pushAlongFlowTagHeightsAndEntryOncePerEntry() {
        Hooks h = new Hooks();
        h.motion = new FluidMotion(ONE, 0.1F, 0.02F);
        class_638 w = gasFlowingEast(new Gas(h, GASEOUS));
        class_1308 mob = mob(w, 0, 0.5);
        // Mob and player stand at the same spot so their pushes can be compared directly.
        class_746 player = at(new class_746(w), 0, 0.5);
        mob.method_5670();
        player.method_5670();
        // gas hangs from 2.111, box top at 2.299: 0.188 deep; the player's push is scaled by it
        assertEquals(0.188, mob.method_5861(GASEOUS), 1e-3);
        assertTrue(mob.method_52535());
        // The mob takes the full 0.1 push along +x; the player gets 0.1 × 0.188 = 0.0188.
        assertVec(0.1, 0, 0, mob);
        assertVec(0.0188, 0, 0, player);
        // One entry is counted per entity, two in all.
        assertEquals(2, h.entries);
        mob.method_5670();
        // Staying inside adds no entry.
        assertEquals(2, h.entries);
        // Leaving to y -5 and coming back counts as a new entry, giving 3.
        at(mob, 0, -5).method_5670();
        at(mob, 0, 0.5).method_5670();
        assertEquals(3, h.entries);
    }

    @Test
    void liquidDepthDeepestContactAndTinyPush() {
        Hooks h = new Hooks();
        h.motion = new FluidMotion(ONE, 0.001F, 0.02F);
        class_638 w = gasFlowingEast(new Gas(h, EVAPORATES));
        // A liquid source sits at y 0 under the gas at y 2, both tagged EVAPORATES.
        put(w, liquid(EVAPORATES).block.method_9564(), 0, 0);
        class_1308 mob = mob(w, 0, 0.5);
        mob.method_5670();
        // liquid 0.889 - 0.501 deep beats the later gas contact (0.188)
        assertEquals(0.388, mob.method_5861(EVAPORATES), 1e-3);
        // The push of 0.001 along the flow comes out as 0.0045 in x.
        assertVec(0.0045, 0, 0, mob);
    }

    @Test
    void collisionPerSubmergedBlockAndThrowBecomesCrash() {
        Hooks h = new Hooks();
        Liquid l = new Liquid(h);
        var w = new class_638();
        put(w, l.block.method_9564(), 0, 0, 1);
        // 2/9 high, below the box bottom: no collision
        put(w, l.method_15728(2, false).method_15759(), 1, 0);
        // the box bottom at 0.95 lies in the top ninth of the lower source, full high under the same liquid
        class_1308 mob = mob(w, 0.5, 0.95);
        mob.method_5773();
        // Only the two sources are reported, lower first; the level-2 block in column 1 is not.
        assertEquals(List.of(new class_2338(0, 0, 0), new class_2338(0, 1, 0)), h.collisions);
        h.collisionError = new IllegalStateException();
        // An exception from the collision hook comes out of the tick as class_148 carrying the
        // message checked next.
        class_148 e = assertThrows(class_148.class, mob::method_5773);
        assertEquals("Colliding entity with fluid", e.field_1119.field_1087);
    }

    @Test
    void travelByFluidMotionOncePerFluid() {
        Hooks h = new Hooks();
        // The motion is kept in a local so it can be restored for the wall part after being
        // cleared.
        FluidMotion motion = h.motion = new FluidMotion(new class_243(0.5, 0.8, 0.5), 0, 0.1F);
        var w = new class_638();
        put(w, new Liquid(h).block.method_9564(), 0, 0, 1);
        class_1308 mob = mob(w, 0, 0.2);
        // This input is what the 0.1 speed scales into z, 0.1 then × 0.5 = 0.05.
        mob.field_6250 = 1;
        mob.method_5773();
        // speed 0.1 applied once, x0.5, and 0.08 / 16 off y
        assertVec(0, -0.005, 0.05, mob);
        h.motion = null;
        // Position and velocity are reset so the second tick starts where the first did, now
        // without the motion.
        at(mob, 0, 0.2).method_18799(class_243.field_1353);
        mob.method_5773();
        // These values differ from the motion case, so the earlier ones come from the fluid's
        // motion.
        assertVec(0, -0.0784, 0.0182, mob);
        // walking into a wall climbs out at 0.3 only where the box 0.6 higher holds no fluid
        h.motion = motion;
        // Stone at (0, 1, 1) stands in front of the mob once it is placed at z 0.7.
        w.method_8501(new class_2338(0, 1, 1), STONE);
        for (double y : new double[] {0.2, 1.5}) {
            // At z 0.7 the box spans z 0.4 to 1.0, touching the stone. From y 0.2 the box raised
            // 0.6 spans 0.8 to 2.6 and meets the liquid at y 1, so the mob only sinks; from y 1.5
            // it spans 2.1 to 3.9, free of fluid, so y velocity becomes 0.3.
            mob.method_5814(0.5, y, 0.7);
            mob.method_18799(class_243.field_1353);
            mob.method_5773();
            assertVec(0, y < 1 ? -0.005 : 0.3, 0, mob);
        }
    }

    /**
     * The mob stands on stone at y 1 inside a single fluid block and is ticked twice before use.
     */
    static class_1308 mobOnStone(class_2680 fluid) {
        var w = new class_638();
        put(w, STONE, 0, 0);
        put(w, fluid, 0, 1);
        class_1308 mob = mob(w, 0, 1);
        mob.method_5773();
        mob.method_5773();
        return mob;
    }

    @Test
    void swimmableSwimsInsteadOfJumpingAndMobsSwim() {
        class_1308 mob = mobOnStone(liquid(SWIMMABLE).block.method_9564());
        mob.method_5728(true);
        assertFalse(mob.method_27298());
        mob.method_6100(true);
        mob.method_5773();
        // -0.005 + 0.04 from swimUpward; a jump would give 0.42
        assertEquals(1.035, mob.method_23318(), 1e-6);
        // class_1347 and class_4125 both report true for this full-height source, and false in the
        // shallow case that follows.
        assertTrue(new class_1347(mob).method_6264());
        assertTrue(class_4125.method_55700(mob));
    }

    @Test
    void shallowSwimmableLetsMobJump() {
        // 3/9 high, under the swim height 0.4
        class_1308 mob = mobOnStone(liquid(SWIMMABLE).method_15728(3, false).method_15759());
        assertFalse(new class_1347(mob).method_6264());
        assertFalse(class_4125.method_55700(mob));
        // With the fluid under 0.4 high neither check holds, so the same input gives a plain jump
        // to 1 + 0.42.
        mob.method_6100(true);
        mob.method_5773();
        assertEquals(1.42, mob.method_23318(), 1e-6);
    }

    @Test
    void diveableStartsAndKeepsSwimmingNotCrawling() {
        var w = new class_638();
        put(w, liquid(DIVEABLE).block.method_9564(), 0, 0, 1);
        // eyes at 1.73 are under the surface at 1.889; the wader's at 2.03 are not
        class_1308 mob = mob(w, 0, 0.2), wader = mob(w, 0, 0.5);
        mob.method_5728(true);
        wader.method_5728(true);
        mob.method_5670();
        wader.method_5670();
        assertTrue(mob.method_5681());
        assertFalse(wader.method_5681());
        // Moved up to the wader's height, the mob keeps the state it entered lower down, which the
        // wader never reached.
        at(mob, 0, 0.5).method_5670();
        assertTrue(mob.method_5681());
        assertFalse(mob.method_20448());
    }

    @Test
    void clientPlayerTreatsDiveableAsWater() {
        class_2680 d = liquid(DIVEABLE).block.method_9564();
        var w = new class_638();
        put(w, d, 0, 0, 1);
        // A second DIVEABLE block at x 3, y 1 sits above a different fluid, so that player's eyes
        // are in DIVEABLE but its feet are not.
        put(w, d, 3, 1);
        // feet in another fluid at x 3: submerged, not swimming
        put(w, new Liquid(new Hooks()).block.method_9564(), 3, 0);
        class_746 swimmer = at(new class_746(w), 0, 0.2), wader = at(new class_746(w), 0, 0.5), diver = at(new class_746(w), 3, 0.2);
        // Each player gets the same call and one full tick before the checks.
        for (class_746 p : List.of(swimmer, wader, diver)) {
            p.method_5728(true);
            p.method_5773();
        }
        assertTrue(swimmer.method_5681() && swimmer.method_5624());
        assertFalse(wader.method_5624());
        assertTrue(!diver.method_5681() && diver.method_5624());
    }

    @Test
    void drownsRunsAirOut() {
        var w = new class_638();
        put(w, new Liquid(new Hooks(), DROWNS).block.method_9564(), 0, 0, 1);
        class_1308 mob = mob(w, 0, 0.2);
        mob.method_5670();
        // One tick in a DROWNS fluid brings air down to 299.
        assertEquals(299, mob.air);
        mob.air = -19;
        // From -19 the next tick costs health, leaving 18.
        mob.method_5670();
        assertEquals(18, mob.health);
    }

    @Test
    void fallDamageResettingAndReducing() {
        var w = new class_638();
        put(w, STONE, 0, 0);
        // no motion: only resetFall on landing can save it
        put(w, new Liquid(new Hooks(), FALL_DAMAGE_RESETTING).block.method_9564(), 0, 1);
        put(w, liquid(FALL_DAMAGE_RESETTING).block.method_9564(), 5, 1);
        put(w, liquid(FALL_DAMAGE_REDUCING).block.method_9564(), 9, 1);
        class_1308 faller = mob(w, 0, 1.05), floater = mob(w, 5, 1.2), slowed = mob(w, 9, 1.2);
        // All three start with a fall distance of 10.
        faller.field_6017 = floater.field_6017 = slowed.field_6017 = 10;
        faller.method_18800(0, -0.5, 0);
        // Sent down at 0.5, it reaches the stone in one tick, and health 20 shows no fall damage
        // was taken.
        faller.method_5773();
        assertTrue(faller.method_24828());
        assertEquals(20, faller.health);
        floater.method_5670();
        // With a motion, being in the resetting fluid clears the fall distance without landing.
        assertEquals(0, floater.field_6017);
        slowed.method_5670();
        // The reducing fluid halves it on each tick: 10, then 5, then 2.5.
        assertEquals(5, slowed.field_6017);
        slowed.method_5670();
        assertEquals(2.5, slowed.field_6017);
    }

    @Test
    void itemMovesByItemMotion() {
        Hooks h = new Hooks();
        h.itemMotion = FluidMotion.ofItemMotion(new class_243(0.5, 0.9, 0.5));
        var w = new class_638();
        put(w, new Liquid(h).block.method_9564(), 0, 0);
        class_1542 item = at(new class_1542(w), 0, 0.3);
        item.method_18800(0.1, -0.1, 0);
        item.method_5773();
        // y * 0.9 + 0.0005 while under the 0.06 push force, then the tick's 0.98 drag
        assertVec(0.049, -0.0895 * 0.98, 0, item);
        item.method_18800(0, 0.1, 0);
        item.method_5773();
        // Rising at 0.1, the item gets only the 0.9 factor and the drag, 0.1 × 0.9 × 0.98, with no
        // 0.0005 added.
        assertVec(0, 0.09 * 0.98, 0, item);
    }
}
