/*
 * Checks the mod's client-side effects in small built worlds: fog colour, distances and shape with
 * a camera inside a fluid, the field of view there, which rain particle the renderer asks for, the
 * swim pitch for DIVEABLE fluids, and where gas and liquid drips spawn. Particle factories
 * registered by watch append to the static TYPES and YS lists instead of creating particles, so a
 * test clears the list it reads after registering. camera builds a fresh world per call, and frame
 * reads results back from RenderSystem's static fields, so each assertion sees only the last
 * frame.
 */
package com.pritadex.liquid_lab;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pritadex.liquid_lab.TestFluids.Gas;
import com.pritadex.liquid_lab.TestFluids.Hooks;
import com.pritadex.liquid_lab.TestFluids.Liquid;
import com.pritadex.liquid_lab.fluid.ModFluidTags;
import com.pritadex.liquid_lab.util.FluidMotion;
import com.pritadex.liquid_lab.util.FogProperties;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_1007;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_3611;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_6854;
import net.minecraft.class_6862;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_761;

import org.junit.jupiter.api.Test;

class ClientJobsTest {
    /**
     * Shared by every test in the class and never cleared by watch itself; a test that reads one
     * of these lists clears it before triggering particles.
     */
    static final List<Object> TYPES = new ArrayList<>();
    static final List<Double> YS = new ArrayList<>();

    // the world's particles of this type are recorded, not made
    static void watch(class_2400 type) {
        // The factory ignores the sprites and velocity arguments and returns null, so only the
        // parameter object and y are kept.
        ParticleFactoryRegistry.getInstance().register(type, sprites -> (p, world, x, y, z, vx, vy, vz) -> {
            TYPES.add(p);
            YS.add(y);
            return null;
        });
    }

    // a player at y, the fluid block at y 1, a camera at its eyes (y + 1.53)
    static class_4184 camera(class_2680 fluid, double y, boolean spectator) {
        class_638 world = new class_638();
        world.method_8501(new class_2338(0, 1, 0), fluid);
        class_746 player = new class_746(world);
        player.method_5814(0.5, y, 0.5);
        // Set before the camera update; the spectator fog case in fogCapSpectatorAndNoFog depends
        // on it.
        player.spectator = spectator;
        class_4184 camera = new class_4184();
        camera.method_19321(world, player, false, false, 1F);
        return camera;
    }

    static List<Object> frame(class_4184 camera, float viewDistance) {
        // The world is read back from the camera's field_18710, so the camera must already have
        // been updated by camera().
        class_758.method_3210(camera, 1F, (class_638) camera.field_18710, 12, 0F);
        class_758.method_3211(camera, class_758.class_4596.field_20946, viewDistance, false, 1F);
        // Colour first, then start, end and shape, which is the order of every expected list in
        // the fog tests.
        float[] c = RenderSystem.clearColor;
        return List.of(c[0], c[1], c[2], RenderSystem.fogStart, RenderSystem.fogEnd, RenderSystem.fogShape);
    }

    @Test
    void fogAndFovInFluid() {
        Hooks h = new Hooks();
        h.fog = new FogProperties(0.5F, 6F, 0.6F, 0.9F, 0.3F);
        class_4184 camera = camera(new Gas(h).block.method_9564(), 0, false);
        assertEquals(List.of(0.6F, 0.9F, 0.3F, 0.5F, 6F, class_6854.field_36351), frame(camera, 192F));
        assertEquals(60, new class_757().method_3196(camera, 1F, true), 1E-9); // 70 narrowed by 6/7
    }

    @Test
    void fogCapSpectatorAndNoFog() {
        Hooks h = new Hooks();
        h.fog = new FogProperties(1F, 300F, 0.6F, 0.9F, 0.3F);
        // gas of level 1 hangs in y 1.89 to 2, above eyes at 1.05: terrain fog
        class_2680 gas = new Gas(h).method_15728(1, false).method_15759();
        // The fluid's end of 300 plays no part here: the colour and the 96 to 100 range belong to
        // terrain fog at view distance 100.
        assertEquals(List.of(0.5F, 0.7F, 1F, 96F, 100F, class_6854.field_36351), frame(camera(gas, -0.48, false), 100F));
        // tagged water, so the game's own fog there is water fog, a sphere
        class_2680 water = new Liquid(h, class_3486.field_15517).block.method_9564();
        // Inside the fluid the colour and start 1 come from the properties, but the end of 300 is
        // capped at the view distance 192; the shape also comes from the fluid, not water's
        // sphere.
        assertEquals(List.of(0.6F, 0.9F, 0.3F, 1F, 192F, class_6854.field_36351), frame(camera(water, 0, false), 192F));
        // For a spectator, start, end and shape are -8, 50 and field_36350 at view distance 100,
        // while the colour still comes from the properties.
        assertEquals(List.of(0.6F, 0.9F, 0.3F, -8F, 50F, class_6854.field_36350), frame(camera(water, 0, true), 100F));
        h.fog = null;
        // With fog null every value, colour included, falls back to what the water tag gives,
        // ending at 96 for view distance 100.
        assertEquals(List.of(0.25F, 0.3F, 0.8F, -8F, 96F, class_6854.field_36350), frame(camera(water, 0, false), 100F));
    }

    @Test
    void rainOverFluidIsItsOwn() {
        class_2400 own = new class_2400();
        watch(own);
        // The renderer's default type is watched too, so both choices land in TYPES.
        watch(class_761.RAIN);
        TYPES.clear();
        Hooks h = new Hooks();
        h.rain = own;
        class_4184 camera = camera(new Liquid(h).block.method_9564(), 0, false);
        class_761 renderer = new class_761((class_638) camera.field_18710);
        renderer.method_22713(camera);
        // The hook is read on each call, so clearing it switches the same renderer back to
        // class_761.RAIN for the second call.
        h.rain = null;
        renderer.method_22713(camera);
        assertEquals(List.of(own, class_761.RAIN), TYPES);
    }

    @Test
    void swimPoseInDiveableFluid() {
        assertEquals(-120F, swimPitch(ModFluidTags.DIVEABLE)); // -90 - pitch 30
        assertEquals(-90F, swimPitch(ModFluidTags.SWIMMABLE));
    }

    static float swimPitch(class_6862<class_3611> tag) {
        Hooks h = new Hooks();
        // without a motion no tag heights are recorded
        h.motion = FluidMotion.ofEntityMotion(new class_243(0.8, 0.8, 0.8), 0.014F);
        // The player is taken back from the camera that camera() built around it.
        class_746 player = (class_746) camera(new Liquid(h, tag).block.method_9564(), 0, false).method_19331();
        // One tick first lets the fluid's tag heights be recorded before the pose is read.
        player.method_5773();
        player.method_5796(true);
        // Only the DIVEABLE case carries this pitch into the pose; the SWIMMABLE case stays at -90
        // whatever it is.
        player.method_36457(30F);
        class_4587 matrices = new class_4587();
        // The renderer writes its rotation into matrices, whose pitch field is the value compared.
        new class_1007().method_4212(player, matrices, 0F, 0F, 1F, 1F);
        return matrices.pitch;
    }

    @Test
    void gasDripsAgainstTheBlockAbove() {
        class_2400 drip = new class_2400();
        watch(drip);
        YS.clear();
        Hooks h = new Hooks();
        h.drip = drip;
        class_638 world = new class_638();
        // Both columns get stone at y -1 and y 1, so each fluid has a block directly below and
        // above.
        for (int x : new int[] {0, 2}) {
            world.method_8501(new class_2338(x, -1, 0), TestFluids.STONE.method_9564());
            world.method_8501(new class_2338(x, 1, 0), TestFluids.STONE.method_9564());
        }
        world.method_8501(new class_2338(0, 0, 0), new Gas(h).block.method_9564());
        world.method_8501(new class_2338(2, 0, 0), new Liquid(h).block.method_9564());
        // One method_2943 call per fluid column records one y each, gas first, which sets the
        // order of the expected list.
        world.method_2943(new class_2338.class_2339().method_10103(0, 0, 0));
        world.method_2943(new class_2338.class_2339().method_10103(2, 0, 0));
        // over the stone above the gas; under the stone below the liquid
        assertEquals(List.of(1 + 1.05, -1 - 0.05), YS);
    }
}
