// Stands in for Minecraft's FluidBlock.
package net.minecraft;

public class class_2404 extends class_2248 {
    public static final class_2758 field_11278 = class_2758.method_11867("level", 0, 15);
    private static final class_3414 EXTINGUISH = class_3414.method_47908(class_2960.method_60655("minecraft", "block.fire.extinguish"));
    protected final class_3609 field_11279;

    public class_2404(class_3609 fluid, class_2251 settings) {
        super(settings.method_9634());
        this.field_11279 = fluid;
        method_9590(method_9564().method_11657(field_11278, 0));
    }

    @Override
    public boolean method_9516(class_2680 state, class_10 type) {
        return !field_11279.method_15791(class_3486.field_15518);
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        int level = state.method_11654(field_11278);
        return level == 0 ? field_11279.method_15729(false) : field_11279.method_15728(level >= 8 ? 8 : 8 - level, level >= 8);
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        if (method_10316(world, pos, state)) {
            world.method_39281(pos, field_11279, field_11279.method_15789(world));
        }
    }

    /**
     * Always true here; Minecraft turns lava touching water into obsidian, cobblestone or basalt
     * and then returns false.
     */
    private boolean method_10316(class_1937 world, class_2338 pos, class_2680 state) {
        return true;
    }

    protected void method_10318(class_1936 world, class_2338 pos) {
        world.method_8396(null, pos, EXTINGUISH);
    }
}
