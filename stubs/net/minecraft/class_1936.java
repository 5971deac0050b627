// Stands in for Minecraft's WorldAccess.
package net.minecraft;

public interface class_1936 extends class_4538 {
    boolean method_8501(class_2338 pos, class_2680 state);
    void method_39281(class_2338 pos, class_3611 fluid, int delay);
    /**
     * Minecraft's version also takes a sound category, volume and pitch.
     */
    void method_8396(class_1657 source, class_2338 pos, class_3414 sound);
}
