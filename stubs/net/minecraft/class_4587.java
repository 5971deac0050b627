// Stands in for Minecraft's MatrixStack: it keeps the pitch turned into it.
package net.minecraft;

public class class_4587 {
    public float pitch;
}
