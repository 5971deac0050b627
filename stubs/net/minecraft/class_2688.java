// Stands in for Minecraft's State: an owner with property values.
package net.minecraft;

import java.util.Map;

public abstract class class_2688<O> {
    protected final O field_24739;
    protected final Map<class_2769<?>, Comparable<?>> entries;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.field_24739 = owner;
        this.entries = entries;
    }

    /**
     * Minecraft throws for a missing property; here null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        return (T) entries.get(property);
    }
}
