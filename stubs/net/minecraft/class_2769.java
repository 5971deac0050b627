// Stands in for Minecraft's Property.
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
}
