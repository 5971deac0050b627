// Stands in for Blaze3D's RenderSystem: it records the fog and clear colour it is given.
package com.mojang.blaze3d.systems;

import net.minecraft.class_6854;

public final class RenderSystem {
    public static float fogStart;
    public static float fogEnd;
    public static class_6854 fogShape;
    public static float[] clearColor = new float[4];

    public static void setShaderFogStart(float start) { fogStart = start; }
    public static void setShaderFogEnd(float end) { fogEnd = end; }
    public static void setShaderFogShape(class_6854 shape) { fogShape = shape; }
    public static void clearColor(float red, float green, float blue, float alpha) { clearColor = new float[] {red, green, blue, alpha}; }
}
