/*
 * Checks that the mod loaded through Knot as intended: the test class came from Knot's loader, the
 * one mixin config and both entrypoints were seen in order, and after an audit exactly the fifteen
 * listed mixins were applied.
 */
package com.pritadex.liquid_lab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.Knot;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

class LoadTest {
    @Test
    void entrypointsRunAndEveryMixinIsApplied() {
        assertSame(Knot.loader(), getClass().getClassLoader());
        assertEquals(List.of("liquid_lab.mixins.json"), Knot.CONFIGS);
        assertEquals(List.of(LiquidLab.class.getName(), LiquidLabClient.class.getName()), Knot.ENTRYPOINTS);
        // audit forces the remaining mixin targets to load, so the applied set is complete when
        // checked.
        MixinEnvironment.getCurrentEnvironment().audit();
        assertEquals(Set.of("BackgroundRendererMixin", "BucketItemMixin", "ClientPlayerEntityMixin", "ClientWorldMixin",
                "EntityMixin", "FlowableFluidAccessor", "FluidBlockMixin", "FluidMixin", "GameRendererMixin", "ItemEntityMixin",
                "LivingEntityMixin", "PlayerEntityRendererMixin", "StayAboveWaterTaskMixin", "SwimGoalMixin", "WorldRendererMixin"),
                Knot.APPLIED.keySet());
    }
}
