// Stands in for Minecraft's WorldRenderer: rain that lands near the camera adds its splash particle to the client world.
package net.minecraft;

public class class_761 {
    public static final class_2400 RAIN = new class_2400();
    public static final class_2400 SMOKE = new class_2400();
    private final class_638 field_4085;

    public class_761(class_638 world) {
        this.field_4085 = world;
    }

    public void method_22713(class_4184 camera) {
        // Checks one column above the camera; Minecraft samples random spots nearby and only while
        // it rains.
        class_2338 pos = class_2338.method_49638(camera.method_19326()).method_10069(0, 8, 0);
        while (field_4085.method_8320(pos).method_26204() == class_2246.field_10124 && pos.method_10264() > camera.method_19326().field_1351 - 16) {
            pos = pos.method_10074();
        }
        class_3610 fluidState = field_4085.method_8316(pos);
        class_2394 particle = fluidState.method_15767(class_3486.field_15518) ? SMOKE : RAIN;
        field_4085.method_8406(particle, pos.method_10263() + 0.5, pos.method_10264() + fluidState.method_15763(field_4085, pos), pos.method_10260() + 0.5, 0, 0, 0);
    }
}
