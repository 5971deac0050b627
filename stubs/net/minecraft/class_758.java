// Stands in for Minecraft's BackgroundRenderer: it hands the clear colour and fog of a frame to the RenderSystem stand-in.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    private static float field_4034;
    private static float field_4033;
    private static float field_4032;

    public static void method_3210(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness) {
        boolean water = camera.method_19334() == class_5636.field_27886;
        // Fixed colours dimmed only by sky darkness; Minecraft derives them from sky, biome,
        // weather and submersion.
        field_4034 = water ? 0.25F : 0.5F * (1 - skyDarkness);
        field_4033 = water ? 0.3F : 0.7F * (1 - skyDarkness);
        field_4032 = water ? 0.8F : 1.0F * (1 - skyDarkness);
        method_42588(camera.method_19331(), tickDelta);
        RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0F);
    }

    private static class_7286 method_42588(class_1297 entity, float tickDelta) {
        // Always null here; Minecraft returns a modifier for effects such as blindness.
        return null;
    }

    public static void method_3211(class_4184 camera, class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
        class_7285 fogData = new class_7285(fogType);
        boolean water = camera.method_19334() == class_5636.field_27886;
        fogData.field_38340 = water ? -8.0F : viewDistance - Math.min(viewDistance * 0.1F, 4.0F);
        fogData.field_38341 = water ? 96.0F : viewDistance;
        fogData.field_38342 = water ? class_6854.field_36350 : class_6854.field_36351;
        RenderSystem.setShaderFogStart(fogData.field_38340);
        RenderSystem.setShaderFogEnd(fogData.field_38341);
        RenderSystem.setShaderFogShape(fogData.field_38342);
    }

    public enum class_4596 { field_20945, field_20946 }

    public interface class_7286 {}

    public static class class_7285 {
        public final class_4596 fogType;
        public float field_38340;
        public float field_38341;
        public class_6854 field_38342 = class_6854.field_36350;

        public class_7285(class_4596 fogType) {
            this.fogType = fogType;
        }
    }
}
