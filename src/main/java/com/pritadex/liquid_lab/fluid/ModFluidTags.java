/*
 * Defines the mod's fluid tag keys as constants, each built by register from a fixed name in the
 * registry class_7924.field_41270. As static fields, all seven keys are created when the class is
 * first loaded.
 */
package com.pritadex.liquid_lab.fluid;

import com.pritadex.liquid_lab.LiquidLab;

import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class ModFluidTags {
    public static final class_6862<class_3611> SWIMMABLE = register("swimmable");
    public static final class_6862<class_3611> DIVEABLE = register("diveable");
    public static final class_6862<class_3611> DROWNS = register("drowns");
    public static final class_6862<class_3611> EVAPORATES = register("evaporates");
    public static final class_6862<class_3611> FALL_DAMAGE_RESETTING = register("fall_damage_resetting");
    public static final class_6862<class_3611> FALL_DAMAGE_REDUCING = register("fall_damage_reducing");

    public static final class_6862<class_3611> GASEOUS = register("gaseous");

    /**
     * The namespace comes from MOD_ID, "liquid_lab", so the same name under another namespace
     * gives a different key.
     */
    private static class_6862<class_3611> register(String name) {
        return class_6862.method_40092(class_7924.field_41270, class_2960.method_60655(LiquidLab.MOD_ID, name));
    }
}
