// Stands in for Minecraft's StayAboveWaterTask.
package net.minecraft;

public class class_4125 {
    public static boolean method_55700(class_1308 mob) {
        return mob.method_5799() && mob.method_5861(class_3486.field_15517) > mob.method_29241() || mob.method_5771();
    }
}
