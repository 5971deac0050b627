// Stands in for Minecraft's RegistryKey, only as the type of a registry's key.
package net.minecraft;

public class class_5321<T> {
}
