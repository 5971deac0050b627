// Stands in for Minecraft's TagKey: a tag's id; a fluid or block holds the tags it was put in.
package net.minecraft;

public record class_6862<T>(class_2960 id) {
    public static <T> class_6862<T> method_40092(class_5321<?> registry, class_2960 id) {
        return new class_6862<>(id);
    }
}
