package com.pritadex.liquid_lab.util;

import java.util.Optional;

import net.minecraft.class_10;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3610;
import net.minecraft.class_4538;

import org.jetbrains.annotations.Nullable;

/**
 * Every hook has a default, so a fluid overrides only what it needs. The defaults give no custom
 * motion, fog, sound or rain particle, let every path type through, and never cancel mixing.
 */
public interface FluidExtensions {
    /**
     * Gets the FluidMotion object associated with this fluid.
     *
     * @param world  the level of the fluid
     * @param entity the entity in the fluid
     * @return the FluidMotion, or null if none
     */
    default @Nullable
    FluidMotion getFluidMotion(class_4538 world, class_1297 entity) {
        // Null means this fluid supplies no entity motion.
        return null;
    }

    /**
     * Gets the FluidMotion object for items associated with this fluid.
     *
     * @return the FluidMotion, or null if none
     */
    default @Nullable
    FluidMotion getItemMotion() {
        // Null means this fluid supplies no item motion.
        return null;
    }

    /**
     * Gets the FogProperties associated with this fluid.
     *
     * @param world  the level of the fluid
     * @param pos    the position of the fluid
     * @param entity the entity in the fluid
     * @return the FogProperties, or null if none
     */
    default @Nullable
    FogProperties getFogProperties(class_4538 world, class_243 pos, class_1297 entity) {
        // Null means this fluid supplies no fog.
        return null;
    }

    /**
     * Whether the pathfinding node type can traverse through this fluid.
     *
     * @param pathType the path node type
     * @return whether the pathfinding node type can traverse through this fluid
     */
    default boolean canPathfindThrough(class_10 pathType) {
        // Any node type passes by default; return false to block a given type.
        return true;
    }

    /**
     * Called when an entity first enters a fluid.
     */
    default void onEntityEntry(class_1937 level, class_1297 entity) {
    }

    /**
     * Called on a block with a fluid when an entity touches it.
     */
    default void onEntityCollision(class_1937 level, class_2338 pos, class_1297 entity) {
    }

    /**
     * Called when another fluid meets the fluid in question.
     *
     * @param level       the level that the interaction takes place in
     * @param pos         the position of the fluid in question that's being interacted with
     * @param side        the side of the fluid in question that is being interacted with
     * @param neighborFluid the state of the fluid that's flowing from the side into the fluid in question
     * @return true to cancel the interaction
     */
    default boolean onFluidMix(class_1937 level, class_2338 pos, class_2350 side, class_3610 neighborFluid) {
        // False lets the interaction go ahead; only true cancels it.
        return false;
    }

    /**
     * The sound to make when you empty a bucket of this fluid.
     * @return The bucket empty sound, or empty if none is set.
     */
    default Optional<class_3414> getBucketEmptySound() {
        // Returns an Optional rather than null, so callers test for presence instead of null.
        return Optional.empty();
    }

    /**
     * The rain particle for this fluid.
     * @return The rain particle option, or null for none.
     */
    default @Nullable class_2394 getRainParticle() {
        return null;
    }
}
