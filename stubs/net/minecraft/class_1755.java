// Stands in for Minecraft's BucketItem: emptying places the fluid's block, or evaporates water in an ultrawarm world.
package net.minecraft;

public class class_1755 {
    private static final class_3414 EMPTY = class_3414.method_47908(class_2960.method_60655("minecraft", "item.bucket.empty"));
    private static final class_3414 EMPTY_LAVA = class_3414.method_47908(class_2960.method_60655("minecraft", "item.bucket.empty_lava"));
    private static final class_3414 FIZZ = class_3414.method_47908(class_2960.method_60655("minecraft", "block.fire.extinguish"));
    private final class_3611 field_7905;

    public class_1755(class_3611 fluid) {
        this.field_7905 = fluid;
    }

    public boolean method_7731(class_1657 player, class_1937 world, class_2338 pos, class_3965 hitResult) {
        if (!(field_7905 instanceof class_3609 fluid)) {
            return false;
        }
        if (world.ultrawarm && this.field_7905.method_15791(class_3486.field_15517)) {
            // Minecraft also spawns smoke particles here.
            world.method_8396(player, pos, FIZZ);
            return true;
        }
        // Places without Minecraft's checks that the target block is replaceable or waterloggable.
        method_7727(player, world, pos);
        world.method_8501(pos, fluid.method_15729(false).method_15759());
        return true;
    }

    protected void method_7727(class_1657 player, class_1936 world, class_2338 pos) {
        class_3414 sound = field_7905.method_15791(class_3486.field_15518) ? EMPTY_LAVA : EMPTY;
        world.method_8396(player, pos, sound);
    }
}
