/*
 * Provides static fluid tests shared by movement and rendering code, where gas fluids (instances
 * of FlowableGasFluid) count as filling their block from the top down and every other fluid from
 * the bottom up. The two box walkers visit every block cell touched by a box, filter the cells
 * with canBoxSubmergeIn, and pass each surviving position and fluid state to a caller predicate.
 * firstFluidInCamera applies isSubmerged to the camera position plus five frustum offsets. capFog
 * edits fog data in place and keeps no state of its own.
 */
package com.pritadex.liquid_lab.util;

import com.pritadex.liquid_lab.fluid.FlowableGasFluid;

import java.util.Arrays;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_4184;
import net.minecraft.class_6854;
import net.minecraft.class_758;

public final class FluidUtils {
    public static boolean isSubmerged(class_1922 level, class_243 pos) {
        class_2338 blockPos = class_2338.method_49638(pos);
        class_3610 state = level.method_8316(blockPos);
        if (state.method_15769()) {
            return false;
        }
        // A gas hangs from the block top, so the point must be at or above blockY + 1 - height.
        // For example, with height 0.25 at block y 10 a point at y 10.8 counts and one at y 10.5
        // does not.
        if (state.method_15772() instanceof FlowableGasFluid) {
            return pos.field_1351 >= blockPos.method_10264() + 1 - state.method_15763(level, blockPos);
        }
        // A liquid fills from the block bottom. With height 0.25 at block y 10, a point counts
        // only up to y 10.25, inclusive.
        return pos.field_1351 <= blockPos.method_10264() + state.method_15763(level, blockPos);
    }

    public static boolean canBoxSubmergeIn(class_1937 level, class_2338 blockPos, class_238 box) {
        class_3610 state = level.method_8316(blockPos);
        if (state.method_15769()) {
            return false;
        }
        // A gas needs the box top to reach into its band, while a liquid needs the box bottom to
        // be inside its fill; the box only needs to touch the fluid, not be fully inside it.
        if (state.method_15772() instanceof FlowableGasFluid) {
            return box.field_1325 >= blockPos.method_10264() + 1 - state.method_15763(level, blockPos);
        }
        return box.field_1322 <= blockPos.method_10264() + state.method_15763(level, blockPos);
    }

    /**
     * Does some code for each fluid in the given bounding box.
     * @param level     the level to search in
     * @param box       the bounding box to search for fluids in
     * @param predicate the predicate accepting the blockPos and fluidState of each fluid
     * @return whether the predicate returned true for any fluid
     */
    public static boolean forFluidsInBox(class_1937 level, class_238 box, BiPredicate<class_2338, class_3610> predicate) {
        // Min bounds are floored and max bounds ceiled, and the loops stop before the max. A box
        // spanning x 1.2 to 2.7 visits cells 1 and 2, while one ending exactly at 3.0 stops at
        // cell 2.
        int minX = class_3532.method_15357(box.field_1323);
        int maxX = class_3532.method_15384(box.field_1320);
        int minY = class_3532.method_15357(box.field_1322);
        int maxY = class_3532.method_15384(box.field_1325);
        int minZ = class_3532.method_15357(box.field_1321);
        int maxZ = class_3532.method_15384(box.field_1324);
        boolean success = false;
        // One mutable position is reused for every cell, so the predicate must copy it if it keeps
        // it past the call.
        class_2338.class_2339 blockPos = new class_2338.class_2339();
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    blockPos.method_10103(x, y, z);
                    if (FluidUtils.canBoxSubmergeIn(level, blockPos, box)) {
                        class_3610 state = level.method_8316(blockPos);
                        // The loop keeps going after a match, so the predicate runs for every
                        // qualifying cell.
                        if (predicate.test(blockPos, state)) {
                            success = true;
                        }
                    }
                }
            }
        }
        return success;
    }

    /**
     * Tests the fluids in the given bounding box until the predicate accepts one.
     * @param level     the level to search in
     * @param box       the bounding box to search for fluids in
     * @param predicate the predicate accepting the blockPos and fluidState of each fluid
     * @return whether the predicate returned true for any fluid
     */
    public static boolean firstFluidInBox(class_1937 level, class_238 box, BiPredicate<class_2338, class_3610> predicate) {
        int minX = class_3532.method_15357(box.field_1323);
        int maxX = class_3532.method_15384(box.field_1320);
        int minY = class_3532.method_15357(box.field_1322);
        int maxY = class_3532.method_15384(box.field_1325);
        int minZ = class_3532.method_15357(box.field_1321);
        int maxZ = class_3532.method_15384(box.field_1324);
        class_2338.class_2339 blockPos = new class_2338.class_2339();
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    blockPos.method_10103(x, y, z);
                    if (FluidUtils.canBoxSubmergeIn(level, blockPos, box)) {
                        class_3610 state = level.method_8316(blockPos);
                        if (predicate.test(blockPos, state)) {
                            // Unlike forFluidsInBox, this returns at the first match, so later
                            // cells are never tested.
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean firstFluidInCamera(class_4184 camera, Predicate<class_3610> predicate) {
        // If the camera is not ready, no point is tested and the result is false.
        if (!camera.method_19332()) {
            return false;
        } else {
            class_4184.class_6355 frustum = camera.method_36425();

            // The first offset plus four more from the frustum are each added to the camera
            // position, and each resulting point is checked for submersion on its own.
            for (class_243 offset : Arrays.asList(frustum.field_33622, frustum.method_36426(), frustum.method_36429(), frustum.method_36430(), frustum.method_36431())) {
                class_243 pseudoCorner = camera.method_19326().method_1019(offset);
                if (FluidUtils.isSubmerged(camera.field_18710, pseudoCorner)) {
                    // The state is read again at the floored point, the same cell that isSubmerged
                    // examined.
                    class_3610 state = camera.field_18710.method_8316(class_2338.method_49638(pseudoCorner));
                    if (predicate.test(state)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public static void capFog(class_758.class_7285 data, float cap, boolean spectator) {
        // In spectator mode the fog start is forced to -8 and the end to half the cap, which is
        // always below the cap for a positive cap, so the clamp below skips it.
        if (spectator) {
            data.field_38340 = -8.0F;
            data.field_38341 = cap * 0.5F;
        }

        // The shape changes only when clamping happens. For example, an end of 40 with a cap of 16
        // becomes 16, while an end of 10 is left as is with its shape unchanged.
        if (data.field_38341 > cap) {
            data.field_38341 = cap;
            data.field_38342 = class_6854.field_36351;
        }
    }
}
