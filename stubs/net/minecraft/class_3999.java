// Stands in for Minecraft's ParticleTextureSheet: only the opaque sheet, which nothing here draws.
package net.minecraft;

public interface class_3999 {
    class_3999 field_17828 = new class_3999() {};
}
