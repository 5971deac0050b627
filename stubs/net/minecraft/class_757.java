// Stands in for Minecraft's GameRenderer: the field of view narrows under water.
package net.minecraft;

public class class_757 {
    public double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        class_5636 submersion = camera.method_19334();
        return submersion == class_5636.field_27886 ? 70.0 * 6 / 7 : 70.0;
    }
}
