// Stands in for Minecraft's PlayerEntityRenderer: a swimming player is pitched forward, along its look while in water.
package net.minecraft;

public class class_1007 {
    public void method_4212(class_742 player, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        if (player.method_5681()) {
            matrices.pitch += player.method_5799() ? -90.0F - player.method_36455() : -90.0F;
        }
    }
}
