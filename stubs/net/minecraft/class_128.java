// Stands in for Minecraft's CrashReport.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_128 {
    public final String field_1087;
    public final Throwable field_1093;
    public final List<class_129> field_1089 = new ArrayList<>();

    public class_128(String message, Throwable cause) {
        this.field_1087 = message;
        this.field_1093 = cause;
    }

    public static class_128 method_560(Throwable cause, String title) {
        return new class_128(title, cause);
    }

    /**
     * Sections here carry no stack trace; Minecraft's also trims the caller's stack into the
     * section.
     */
    public class_129 method_562(String title) {
        class_129 section = new class_129(title);
        field_1089.add(section);
        return section;
    }
}
