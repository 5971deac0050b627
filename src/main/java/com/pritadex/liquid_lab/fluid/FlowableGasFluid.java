/*
 * Abstract fluid, built on class_3609, that spreads toward the cell the code calls upPos and
 * sideways, rather than toward the cell below. method_15725 does the spreading: it asks
 * method_15727 what state the cell above should take, and spreads sideways through
 * invokeFlowToSides from the FlowableFluidAccessor mixin when rising fails or enough sources
 * surround pos. method_15726 ranks side directions by the distance method_15742 finds to a cell
 * where canFlowUpTo holds, and both share per-call caches keyed by packXZOffset. method_15782
 * builds a velocity from height differences with neighbours, and method_17775 keeps shapes in
 * shapeCache.
 */
package com.pritadex.liquid_lab.fluid;

import com.google.common.collect.Maps;
import com.pritadex.liquid_lab.mixin.FlowableFluidAccessor;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.shorts.Short2BooleanMap;
import it.unimi.dsi.fastutil.shorts.Short2BooleanOpenHashMap;
import it.unimi.dsi.fastutil.shorts.Short2ObjectMap;
import it.unimi.dsi.fastutil.shorts.Short2ObjectOpenHashMap;

import java.util.Map;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2386;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_4538;

public abstract class FlowableGasFluid extends class_3609 {

    /**
     * Identity-keyed, so shapes are looked up by the exact state object; method_17775 fills it on
     * first use and nothing in this class removes entries.
     */
    private final Map<class_3610, class_265> shapeCache = Maps.newIdentityHashMap();

    /**
     * For each direction in field_11062, adds that direction's X and Z components (method_10148,
     * method_10165) weighted by heightDifference, skipping neighbours that hold another fluid; Y
     * stays 0 unless the field_15902 branch below adds to it.
     */
    @Override
    public class_243 method_15782(class_1922 world, class_2338 pos, class_3610 state) {
        double velocityX = 0.0;
        double velocityZ = 0.0;
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            mutable.method_25505(pos, direction);
            class_3610 neighborFluid = world.method_8316(mutable);
            if (this.isEmptyOrThis(neighborFluid)) {
                float neighborHeight = neighborFluid.method_20785();
                float heightDifference = 0.0F;
                // A neighbour with height 0 contributes only when its block fails method_51366 and
                // the cell above it holds nothing or this fluid with positive height; in that case
                // the 8/9 offset is used.
                if (neighborHeight == 0.0F) {
                    if (!world.method_8320(mutable).method_51366()) {
                        class_3610 neighborAboveFluid = world.method_8316(mutable.method_10084());
                        if (this.isEmptyOrThis(neighborAboveFluid)) {
                            neighborHeight = neighborAboveFluid.method_20785();
                            if (neighborHeight > 0.0F) {
                                // 0.8888889 is 8/9. For example, own height 0.5 and neighbour 0.6
                                // give 0.5 - (0.6 - 0.8889), about 0.789.
                                heightDifference = state.method_20785() - (neighborHeight - 0.8888889F);
                            }
                        }
                    }
                } else if (neighborHeight > 0.0F) {
                    // For example, own height 0.7 and neighbour 0.4 give 0.3, a component
                    // toward that neighbour.
                    heightDifference = state.method_20785() - neighborHeight;
                }

                if (heightDifference != 0.0F) {
                    velocityX += direction.method_10148() * heightDifference;
                    velocityZ += direction.method_10165() * heightDifference;
                }
            }
        }

        class_243 velocity = new class_243(velocityX, 0.0, velocityZ);
        // With field_15902 set, the first direction where method_15749 holds at the neighbour or
        // at the cell below it replaces the velocity with its method_1029 result plus 6.0 on Y,
        // and break stops later directions from adding more.
        if (state.method_11654(field_15902)) {
            for (class_2350 direction : class_2350.class_2353.field_11062) {
                mutable.method_25505(pos, direction);
                if (this.method_15749(world, mutable, direction) || this.method_15749(world, mutable.method_10074(), direction)) {
                    velocity = velocity.method_1029().method_1031(0.0, 6.0, 0.0);
                    break;
                }
            }
        }

        return velocity.method_1029();
    }

    /**
     * Called from method_15782 for a neighbour and for the cell below it. A cell holding this
     * fluid gives false first; after that, field_11033 gives true, a class_2386 block gives false,
     * and any other block defers to method_26206 for that face.
     */
    protected boolean method_15749(class_1922 world, class_2338 pos, class_2350 direction) {
        class_2680 blockState = world.method_8320(pos);
        class_3610 fluidState = world.method_8316(pos);
        if (fluidState.method_15772().method_15780(this)) {
            return false;
        } else if (direction == class_2350.field_11033) {
            return true;
        } else {
            return blockState.method_26204() instanceof class_2386 ? false : blockState.method_26206(world, pos, direction);
        }
    }

    /**
     * Skipped for a method_15769 state. When method_15738 allows it, the state method_15727
     * computes for upPos is placed there, and pos also spreads sideways if 3 or more neighbouring
     * sources are counted. Otherwise sideways spreading needs a method_15771 state or a
     * canFlowUpTo refusal, so a non-source cell that could rise but was refused by method_15738
     * does nothing.
     */
    protected void method_15725(class_1937 world, class_2338 pos, class_3610 state) {
        if (!state.method_15769()) {
            class_2680 blockState = world.method_8320(pos);
            class_2338 upPos = pos.method_10084();
            class_2680 upState = world.method_8320(upPos);
            class_3610 upFluid = method_15727(world, upPos, upState);
            if (method_15738(world, pos, blockState, class_2350.field_11036, upPos, upState, world.method_8316(upPos), upFluid.method_15772())) {
                method_15745(world, upPos, upState, class_2350.field_11036, upFluid);
                if (((FlowableFluidAccessor) this).invokeCountNeighboringSources(world, pos) >= 3) {
                    ((FlowableFluidAccessor) this).invokeFlowToSides(world, pos, state, blockState);
                }
            } else if (state.method_15771() || !canFlowUpTo(world, upFluid.method_15772(), pos, blockState, upPos, upState)) {
                ((FlowableFluidAccessor) this).invokeFlowToSides(world, pos, state, blockState);
            }

        }
    }

    /**
     * Works out the state pos should hold, with checks in order: enough receiving method_15771
     * neighbours, then matching fluid below, then the highest neighbour level reduced by
     * method_15739.
     */
    protected class_3610 method_15727(class_1937 world, class_2338 pos, class_2680 state) {
        int maxLevel = 0;
        int sourceCount = 0;
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighborState = world.method_8320(neighborPos);
            class_3610 neighborFluid = neighborState.method_26227();
            // Only same-fluid neighbours that receive flow count. sourceCount tallies those that
            // are method_15771, and maxLevel keeps the highest method_15761.
            if (neighborFluid.method_15772().method_15780(this) && ((FlowableFluidAccessor) this).invokeReceivesFlow(direction, world, pos, state, neighborPos, neighborState)) {
                if (neighborFluid.method_15771()) {
                    ++sourceCount;
                }

                maxLevel = Math.max(maxLevel, neighborFluid.method_15761());
            }
        }

        // With method_15737 true and at least two receiving method_15771 neighbours, pos becomes
        // method_15729(false), but only if the block above passes method_51367 or holds still
        // matching fluid; otherwise the checks below still run.
        if (this.method_15737(world) && sourceCount >= 2) {
            class_2680 upState = world.method_8320(pos.method_10084());
            class_3610 upFluid = upState.method_26227();
            if (upState.method_51367() || this.isMatchingAndStill(upFluid)) {
                return this.method_15729(false);
            }
        }

        class_2338 downPos = pos.method_10074();
        class_2680 downState = world.method_8320(downPos);
        class_3610 downFluid = downState.method_26227();
        // Matching non-empty fluid below that can flow into pos gives method_15728(8, true),
        // whatever maxLevel is.
        if (!downFluid.method_15769() && downFluid.method_15772().method_15780(this) && ((FlowableFluidAccessor) this).invokeReceivesFlow(class_2350.field_11033, world, pos, state, downPos, downState)) {
            return this.method_15728(8, true);
        } else {
            // For example, maxLevel 7 with a drop of 1 gives 6. A result of 0 or less gives the
            // field_15906 default state.
            int level = maxLevel - this.method_15739(world);
            return level <= 0 ? class_3612.field_15906.method_15785() : this.method_15728(level, false);
        }
    }

    /**
     * Depth-first search for the fewest horizontal steps to a cell from which the fluid can flow
     * up. It returns distance at such a cell, or 1000 if none is reached.
     */
    protected int method_15742(class_4538 world, class_2338 pos, int distance, class_2350 direction, class_2680 state, class_2338 fromPos, Short2ObjectMap<Pair<class_2680, class_3610>> stateCache, Short2BooleanMap flowUpCache) {
        // 1000 is returned unchanged when no branch reaches a cell that can flow up, and
        // method_15726 starts its minimum at the same value.
        int minDistance = 1000;
        for (class_2350 direction2 : class_2350.class_2353.field_11062) {
            // direction is the opposite of the step that reached pos, so skipping it stops a path
            // from stepping straight back.
            if (direction2 != direction) {
                class_2338 neighborPos = pos.method_10093(direction2);
                // Keys are offsets from fromPos, the origin of the whole search, so every
                // recursion level reads and fills the same cache entry for a given cell.
                short key = packXZOffset(fromPos, neighborPos);
                Pair<class_2680, class_3610> pair = stateCache.computeIfAbsent(key, (sx) -> {
                    class_2680 blockState = world.method_8320(neighborPos);
                    return Pair.of(blockState, blockState.method_26227());
                });
                class_2680 neighborState = pair.getFirst();
                class_3610 neighborFluid = pair.getSecond();
                if (this.canFlowThrough(world, this.method_15750(), pos, state, direction2, neighborPos, neighborState, neighborFluid)) {
                    boolean canFlowUp = flowUpCache.computeIfAbsent(key, (sx) -> {
                        class_2338 upPos = neighborPos.method_10084();
                        class_2680 upState = world.method_8320(upPos);
                        return canFlowUpTo(world, this.method_15750(), neighborPos, neighborState, upPos, upState);
                    });
                    if (canFlowUp) {
                        return distance;
                    }

                    // Stops descending once distance reaches method_15733.
                    if (distance < this.method_15733(world)) {
                        // Recurses one step further with the opposite of direction2 as the
                        // excluded way back, and keeps the smallest distance among branches. Cells
                        // can be reached again along other paths; only their lookups are cached.
                        int branchDistance = this.method_15742(world, neighborPos, distance + 1, direction2.method_10153(), neighborState, fromPos, stateCache, flowUpCache);
                        if (branchDistance < minDistance) {
                            minDistance = branchDistance;
                        }
                    }
                }
            }
        }

        return minDistance;
    }

    protected Map<class_2350, class_3610> method_15726(class_1937 world, class_2338 pos, class_2680 state) {
        int minDistance = 1000;
        Map<class_2350, class_3610> map = Maps.newEnumMap(class_2350.class);
        Short2ObjectMap<Pair<class_2680, class_3610>> stateCache = new Short2ObjectOpenHashMap<>();
        Short2BooleanMap flowUpCache = new Short2BooleanOpenHashMap();
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 neighborPos = pos.method_10093(direction);
            short key = packXZOffset(pos, neighborPos);
            Pair<class_2680, class_3610> pair = stateCache.computeIfAbsent(key, (sx) -> {
                class_2680 blockState = world.method_8320(neighborPos);
                return Pair.of(blockState, blockState.method_26227());
            });
            class_2680 neighborState = pair.getFirst();
            class_3610 neighborFluid = pair.getSecond();
            class_3610 updatedFluid = this.method_15727(world, neighborPos, neighborState);
            // invokeCanFill is asked about the neighbour's would-be fluid from method_15727, while
            // the flow-up check uses method_15750().
            if (this.canFlowThrough(world, updatedFluid.method_15772(), pos, state, direction, neighborPos, neighborState, neighborFluid)) {
                class_2338 upPos = neighborPos.method_10084();
                boolean canFlowUp = flowUpCache.computeIfAbsent(key, (sx) -> {
                    class_2680 upState = world.method_8320(upPos);
                    return canFlowUpTo(world, this.method_15750(), neighborPos, neighborState, upPos, upState);
                });
                int distance;
                // A neighbour that can flow up itself scores 0. Otherwise the search starts from
                // that neighbour at distance 1, excluding the way back to pos.
                if (canFlowUp) {
                    distance = 0;
                } else {
                    distance = this.method_15742(world, neighborPos, 1, direction.method_10153(), neighborState, pos, stateCache, flowUpCache);
                }

                // Ties are all kept: a strictly smaller distance clears earlier entries, and any
                // distance not above the minimum is added. For example, distances 3, 1, 1, 2 leave
                // the second and third directions. A result of 1000 still enters the map when
                // nothing did better, since the minimum starts at 1000.
                if (distance < minDistance) {
                    map.clear();
                }

                if (distance <= minDistance) {
                    map.put(direction, updatedFluid);
                    minDistance = distance;
                }
            }
        }

        return map;
    }

    /**
     * Callers pass the flowing cell as pos and the cell above it as fromPos. Flow must first pass
     * through field_11036 via invokeReceivesFlow, and is then allowed if fromPos already holds
     * this fluid or invokeCanFill accepts the given fluid there.
     */
    private boolean canFlowUpTo(class_1922 world, class_3611 fluid, class_2338 pos, class_2680 state, class_2338 fromPos, class_2680 fromState) {
        if (!((FlowableFluidAccessor) this).invokeReceivesFlow(class_2350.field_11036, world, pos, state, fromPos, fromState)) {
            return false;
        } else {
            return fromState.method_26227().method_15772().method_15780(this) || ((FlowableFluidAccessor) this).invokeCanFill(world, fromPos, fromState, fluid);
        }
    }

    /**
     * Reports a full 1.0 whenever the cell below holds the same fluid at any level; otherwise uses
     * the state's method_20785.
     */
    @Override
    public float method_15788(class_3610 state, class_1922 world, class_2338 pos) {
        return isFluidBelowEqual(state, world, pos) ? 1.0F : state.method_20785();
    }

    /**
     * Level 9 over matching fluid gives class_259.method_1077(). Any other state gets a box from 1
     * minus method_15763 up to 1, computed with the world and pos of the first call for that state
     * and then reused wherever that state appears.
     */
    @Override
    public class_265 method_17775(class_3610 state, class_1922 world, class_2338 pos) {
        return state.method_15761() == 9 && isFluidBelowEqual(state, world, pos) ? class_259.method_1077() : this.shapeCache.computeIfAbsent(state, (fluidState) -> class_259.method_1081(0.0, 1.0 - fluidState.method_15763(world, pos), 0.0, 1.0, 1.0, 1.0));
    }

    private static boolean isFluidBelowEqual(class_3610 state, class_1922 world, class_2338 pos) {
        return state.method_15772().method_15780(world.method_8316(pos.method_10074()).method_15772());
    }

    // Packs the X/Z offset between two positions into one short key for the flow caches.
    private static short packXZOffset(class_2338 from, class_2338 to) {
        // Adds 128 to each offset and keeps the low 8 bits, with dx in the high byte and dz in the
        // low. For example, dx 1 and dz -1 give 129 << 8 | 127 = 33151, which the short cast
        // stores as -32385. Offsets from -128 to 127 each map to a distinct byte.
        int dx = to.method_10263() - from.method_10263();
        int dz = to.method_10260() - from.method_10260();
        return (short)((dx + 128 & 255) << 8 | dz + 128 & 255);
    }

    private boolean isEmptyOrThis(class_3610 state) {
        return state.method_15769() || state.method_15772().method_15780(this);
    }

    private boolean isMatchingAndStill(class_3610 state) {
        return state.method_15771() && state.method_15772().method_15780(this);
    }

    /**
     * All three must hold: fluidState is not still matching fluid, invokeReceivesFlow passes face
     * between pos and fromPos, and invokeCanFill accepts the fluid at fromPos.
     */
    private boolean canFlowThrough(class_1922 world, class_3611 fluid, class_2338 pos, class_2680 state, class_2350 face, class_2338 fromPos, class_2680 fromState, class_3610 fluidState) {
        return !this.isMatchingAndStill(fluidState) && ((FlowableFluidAccessor) this).invokeReceivesFlow(face, world, pos, state, fromPos, fromState) && ((FlowableFluidAccessor) this).invokeCanFill(world, fromPos, fromState, fluid);
    }
}
