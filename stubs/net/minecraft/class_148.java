// Stands in for Minecraft's CrashException.
package net.minecraft;

public class class_148 extends RuntimeException {
    public final class_128 field_1119;

    public class_148(class_128 report) {
        super(report.field_1087, report.field_1093);
        this.field_1119 = report;
    }
}
