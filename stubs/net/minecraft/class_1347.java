// Stands in for Minecraft's SwimGoal.
package net.minecraft;

public class class_1347 {
    private final class_1308 field_6429;

    public class_1347(class_1308 mob) {
        // Minecraft also enables swimming navigation here.
        this.field_6429 = mob;
    }

    public boolean method_6264() {
        return field_6429.method_5799() && field_6429.method_5861(class_3486.field_15517) > field_6429.method_29241() || field_6429.method_5771();
    }
}
