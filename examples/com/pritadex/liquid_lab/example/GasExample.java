/*
 * Builds a gas fluid with the GASEOUS and DROWNS tags, lets one source of it spread under a 19 by
 * 19 stone layer for 200 world ticks, and prints how many cells of each layer from y -1 to 2 hold
 * it. It then ticks a player placed in that region and renders one fog frame from its camera,
 * printing the velocity before and after and the fog values read back from RenderSystem. The
 * nested Gas type holds the still and flowing instances and the block that ties them together;
 * main only reads them.
 */
package com.pritadex.liquid_lab.example;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pritadex.liquid_lab.block.GasFluidBlock;
import com.pritadex.liquid_lab.fluid.FlowableGasFluid;
import com.pritadex.liquid_lab.fluid.ModFluidTags;
import com.pritadex.liquid_lab.util.FluidMotion;
import com.pritadex.liquid_lab.util.FogProperties;

import java.util.Arrays;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4184;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_758;

/**
 * The host's part for one gas fluid that a fluid mod would write: the launcher stand-in runs this
 * after the mod's entrypoints, with the mod's mixins applied to the stand-in game.
 */
public class GasExample {
    static class Gas extends FlowableGasFluid {
        static final Gas STILL = new Gas();
        /**
         * STILL and FLOWING are two instances of this one class; method_15750 and method_15751
         * hand them out, so both instances agree on which is which.
         */
        static final Gas FLOWING = new Gas();
        /**
         * Static fields initialise in textual order, so BLOCK must stay below STILL; placed above
         * it, its constructor would receive null.
         */
        static final GasFluidBlock BLOCK = new GasFluidBlock(STILL, class_4970.class_2251.method_9637());

        Gas() {
            // Each instance adds the tags to its own collection, so STILL and FLOWING carry the
            // same two.
            tags.add(ModFluidTags.GASEOUS);
            tags.add(ModFluidTags.DROWNS);
        }

        public class_3611 method_15750() { return FLOWING; }
        public class_3611 method_15751() { return STILL; }
        protected boolean method_15737(class_1937 world) { return false; }
        protected int method_15733(class_4538 world) { return 4; }
        protected int method_15739(class_4538 world) { return 1; }
        public int method_15789(class_4538 world) { return 5; }

        /**
         * Copies the value from method_15741 into the class_2404.field_11278 property of the
         * default block state.
         */
        protected class_2680 method_15790(class_3610 state) {
            return BLOCK.method_9564().method_11657(class_2404.field_11278, method_15741(state));
        }

        public FluidMotion getFluidMotion(class_4538 world, class_1297 entity) {
            return FluidMotion.ofEntityMotion(new class_243(0.8, 0.8, 0.8), 0.014F);
        }

        /**
         * The first two values come out as fog start and end and the last three as the clear
         * colour, as ClientJobsTest.fogAndFovInFluid asserts for these same numbers.
         */
        public FogProperties getFogProperties(class_4538 world, class_243 pos, class_1297 entity) {
            return new FogProperties(0.5F, 6.0F, 0.6F, 0.9F, 0.3F);
        }
    }

    public static void main(String[] args) {
        class_638 world = new class_638();
        class_2248 stone = new class_2248(class_4970.class_2251.method_9637());
        // The stone layer at y 3 leaves two empty layers between it and the source at y 0.
        for (int x = -9; x <= 9; x++) {
            for (int z = -9; z <= 9; z++) {
                world.method_8501(new class_2338(x, 3, z), stone.method_9564());
            }
        }
        world.method_8501(new class_2338(0, 0, 0), Gas.BLOCK.method_9564());
        for (int tick = 0; tick < 200; tick++) {
            world.method_8441(() -> true);
        }
        // Starting at y -1 also reports the layer below the source.
        for (int y = -1; y <= 2; y++) {
            int cells = 0;
            for (int x = -9; x <= 9; x++) {
                for (int z = -9; z <= 9; z++) {
                    // A cell counts when its fluid matches Gas.STILL through method_15780; one
                    // total is printed per layer.
                    cells += world.method_8316(new class_2338(x, y, z)).method_15772().method_15780(Gas.STILL) ? 1 : 0;
                }
            }
            System.out.println("gas cells at y=" + y + ": " + cells);
        }

        class_746 player = new class_746(world);
        // The player stands at x 2.5, off the source column, with y 1 below the stone layer.
        player.method_5814(2.5, 1.0, 0.5);
        System.out.println("player velocity before: " + player.method_18798());
        player.method_5773();
        System.out.println("player velocity after one tick in the gas: " + player.method_18798());

        class_4184 camera = new class_4184();
        // The camera must be updated from the player before the two fog calls, which run in the
        // same order as in ClientJobsTest.frame.
        camera.method_19321(world, player, false, false, 1.0F);
        class_758.method_3210(camera, 1.0F, world, 12, 0.0F);
        class_758.method_3211(camera, class_758.class_4596.field_20946, 192.0F, false, 1.0F);
        System.out.println("fog colour: " + Arrays.toString(RenderSystem.clearColor) + ", fog start " + RenderSystem.fogStart + ", end " + RenderSystem.fogEnd + ", shape " + RenderSystem.fogShape);
    }
}
