/*
 * Builds test fluids whose FluidExtensions behaviour comes from one shared Hooks object: the
 * Hooked defaults return its fields, count mix and entity-entry calls, and log collision
 * positions. Gas extends FlowableGasFluid with a GasFluidBlock, and Liquid extends class_3609 with
 * a class_2404. Both are built the same way and return the same fixed numbers from the abstract
 * methods.
 */
package com.pritadex.liquid_lab;

import com.pritadex.liquid_lab.block.GasFluidBlock;
import com.pritadex.liquid_lab.fluid.FlowableGasFluid;
import com.pritadex.liquid_lab.util.FluidExtensions;
import com.pritadex.liquid_lab.util.FluidMotion;
import com.pritadex.liquid_lab.util.FogProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_10;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_6862;

/**
 * A gas and a liquid as a fluid mod would write them, with the FluidExtensions hooks that a test sets in Hooks.
 */
public final class TestFluids {
    /**
     * A block with default settings, which ParticleTest places as the stone that the drips hit.
     */
    public static final class_2248 STONE = new class_2248(class_4970.class_2251.method_9637());

    /**
     * Mutable settings and counters shared by a still fluid and its flowing twin. The Hooked
     * defaults read them on every call, so a test can change them after building the fluid.
     */
    public static class Hooks {
        public FluidMotion motion;
        public FluidMotion itemMotion;
        public FogProperties fog;
        public boolean mix;
        public int mixes;
        public class_10 refusedPath;
        public class_3414 emptySound;
        public class_2394 rain;
        public class_2394 drip;
        /**
         * Thrown by onEntityCollision after the position has been recorded.
         */
        public RuntimeException collisionError;
        public int entries;
        public final List<class_2338> collisions = new ArrayList<>();
    }

    interface Hooked extends FluidExtensions {
        Hooks hooks();

        default FluidMotion getFluidMotion(class_4538 world, class_1297 entity) { return hooks().motion; }
        default FluidMotion getItemMotion() { return hooks().itemMotion; }
        default FogProperties getFogProperties(class_4538 world, class_243 pos, class_1297 entity) { return hooks().fog; }
        /**
         * Refuses only the one type in refusedPath; while refusedPath is null, every non-null type
         * passes.
         */
        default boolean canPathfindThrough(class_10 type) { return type != hooks().refusedPath; }
        default void onEntityEntry(class_1937 level, class_1297 entity) { hooks().entries++; }
        /**
         * A null emptySound becomes an empty Optional.
         */
        default Optional<class_3414> getBucketEmptySound() { return Optional.ofNullable(hooks().emptySound); }
        default class_2394 getRainParticle() { return hooks().rain; }

        default void onEntityCollision(class_1937 level, class_2338 pos, class_1297 entity) {
            hooks().collisions.add(pos.method_10062());
            if (hooks().collisionError != null) throw hooks().collisionError;
        }

        default boolean onFluidMix(class_1937 level, class_2338 pos, class_2350 side, class_3610 neighbor) {
            // Mixes only when mix is set, neighbor.method_15769() is false, and the neighbour's
            // fluid fails method_15780 against this fluid; each mix bumps the counter.
            boolean mixes = hooks().mix && !neighbor.method_15769() && !neighbor.method_15772().method_15780((class_3611) this);
            if (mixes) hooks().mixes++;
            return mixes;
        }
    }

    @SafeVarargs
    static void tag(class_3611 fluid, class_6862<class_3611>... tags) {
        fluid.tags.addAll(List.of(tags));
    }

    public static final class Gas extends FlowableGasFluid implements Hooked {
        public final Hooks hooks;
        public final Gas still;
        public final Gas flowing;
        public final GasFluidBlock block;

        @SafeVarargs
        public Gas(Hooks hooks, class_6862<class_3611>... tags) {
            this(hooks, null, tags);
        }

        /**
         * new Gas(hooks) runs this with still null. It becomes its own still, builds the block,
         * then makes a second Gas with still set, which takes that block and is its own flowing.
         * The block is assigned before the twin is made because the twin reads still.block.
         */
        private Gas(Hooks hooks, Gas still, class_6862<class_3611>[] tags) {
            this.hooks = hooks;
            this.still = still == null ? this : still;
            this.block = still == null ? new GasFluidBlock(this, class_4970.class_2251.method_9637()) : still.block;
            this.flowing = still == null ? new Gas(hooks, this, tags) : this;
            tag(this, tags);
        }

        public Hooks hooks() { return hooks; }
        public class_3611 method_15750() { return flowing; }
        public class_3611 method_15751() { return still; }
        protected boolean method_15737(class_1937 world) { return false; }
        protected int method_15733(class_4538 world) { return 4; }
        protected int method_15739(class_4538 world) { return 1; }
        public int method_15789(class_4538 world) { return 1; }
        /**
         * Read from hooks on each call, so a test may set drip after construction.
         */
        protected class_2394 method_15787() { return hooks.drip; }

        protected class_2680 method_15790(class_3610 state) {
            // The still and flowing fluids map states onto the one shared block, setting
            // class_2404.field_11278 from method_15741(state).
            return block.method_9564().method_11657(class_2404.field_11278, method_15741(state));
        }
    }

    public static final class Liquid extends class_3609 implements Hooked {
        public final Hooks hooks;
        public final Liquid still;
        public final Liquid flowing;
        public final class_2404 block;

        @SafeVarargs
        public Liquid(Hooks hooks, class_6862<class_3611>... tags) {
            this(hooks, null, tags);
        }

        /**
         * Built like Gas: the public constructor yields the still fluid, whose flowing twin shares
         * its hooks, tags and class_2404 block.
         */
        private Liquid(Hooks hooks, Liquid still, class_6862<class_3611>[] tags) {
            this.hooks = hooks;
            this.still = still == null ? this : still;
            this.block = still == null ? new class_2404(this, class_4970.class_2251.method_9637()) : still.block;
            this.flowing = still == null ? new Liquid(hooks, this, tags) : this;
            tag(this, tags);
        }

        public Hooks hooks() { return hooks; }
        public class_3611 method_15750() { return flowing; }
        public class_3611 method_15751() { return still; }
        protected boolean method_15737(class_1937 world) { return false; }
        protected int method_15733(class_4538 world) { return 4; }
        protected int method_15739(class_4538 world) { return 1; }
        public int method_15789(class_4538 world) { return 1; }
        protected class_2394 method_15787() { return hooks.drip; }

        protected class_2680 method_15790(class_3610 state) {
            return block.method_9564().method_11657(class_2404.field_11278, method_15741(state));
        }
    }
}
