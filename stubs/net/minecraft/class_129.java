// Stands in for Minecraft's CrashReportSection.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_129 {
    public final String field_1096;
    public final List<String> field_1094 = new ArrayList<>();

    public class_129(String title) {
        this.field_1096 = title;
    }

    /**
     * Adds one plain line; Minecraft's adds separate Block and Block location details with
     * formatted coordinates.
     */
    public static void method_586(class_129 element, class_5539 world, class_2338 pos, class_2680 state) {
        element.field_1094.add("Block location: " + pos + (state == null ? "" : ", block: " + state.method_26204()));
    }
}
