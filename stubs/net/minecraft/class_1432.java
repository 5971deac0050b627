// Stands in for Minecraft's Flutterer.
package net.minecraft;

public interface class_1432 {
}
