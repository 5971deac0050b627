// Stands in for Minecraft's Entity: a box with a velocity, a fall distance, air and fluid heights in a stand-in world.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2DoubleArrayMap;
import it.unimi.dsi.fastutil.objects.Object2DoubleMap;

import java.util.ArrayList;
import java.util.List;

public class class_1297 {
    protected Object2DoubleMap<class_6862<class_3611>> field_5964 = new Object2DoubleArrayMap<>();
    protected boolean field_5953 = true;
    public float field_6017;
    private class_2338 field_22468;
    public boolean field_5960;
    public boolean field_5976;
    protected boolean field_5952;
    protected boolean field_5957;
    private final class_1937 field_6002;
    private class_238 field_6005;
    private class_243 field_18276 = class_243.field_1353;
    private final float width;
    private final float height;
    private boolean swimming;
    private boolean sprinting;
    private float field_5965;
    public int air = 300;

    public class_1297(class_1937 world, float width, float height) {
        this.field_6002 = world;
        this.width = width;
        this.height = height;
        method_5814(0, 0, 0);
    }

    public void method_5814(double x, double y, double z) {
        method_5857(new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2));
    }

    public void method_5857(class_238 box) {
        field_6005 = box;
        field_22468 = class_2338.method_49638(new class_243((box.field_1323 + box.field_1320) / 2, box.field_1322, (box.field_1321 + box.field_1324) / 2));
    }

    public class_238 method_5829() { return field_6005; }
    public class_1937 method_37908() { return field_6002; }
    public class_2338 method_24515() { return field_22468; }
    public double method_23318() { return field_6005.field_1322; }
    public double method_23320() { return method_23318() + height * 0.85; }
    public class_243 method_18798() { return field_18276; }
    public void method_18799(class_243 velocity) { field_18276 = velocity; }
    public void method_18800(double x, double y, double z) { field_18276 = new class_243(x, y, z); }
    public boolean method_24828() { return field_5952; }
    public boolean method_5681() { return swimming; }
    public void method_5796(boolean swimming) { this.swimming = swimming; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public float method_36455() { return field_5965; }
    public void method_36457(float pitch) { field_5965 = pitch; }
    /**
     * Fixed at false here, so the entity never has a vehicle; Minecraft's is true while it rides
     * one.
     */
    public boolean method_5765() { return false; }
    public boolean method_5675() { return true; }
    public boolean method_33724() { return false; }
    public boolean method_7325() { return false; }
    public void method_38785() { field_6017 = 0; }
    public double method_5861(class_6862<class_3611> tag) { return field_5964.getDouble(tag); }
    public boolean method_5799() { return field_5957; }
    /**
     * Checked live at eye height here; Minecraft's returns a flag refreshed during the tick.
     */
    public boolean method_5869() { return method_5777(class_3486.field_15517); }
    public boolean method_5771() { return !field_5953 && method_5861(class_3486.field_15518) > 0; }
    public boolean method_52535() { return method_5799() || method_5771(); }
    public double method_29241() { return height * 0.85 < 0.4 ? 0.0 : 0.4; }
    protected double method_7490() { return 0.0; }
    protected void method_31473() {}

    public boolean method_5777(class_6862<class_3611> tag) {
        class_2338 pos = class_2338.method_49638(new class_243(field_22468.method_10263() + 0.5, method_23320(), field_22468.method_10260() + 0.5));
        class_3610 state = field_6002.method_8316(pos);
        return state.method_15767(tag) && method_23320() < pos.method_10264() + state.method_15763(field_6002, pos);
    }

    public boolean method_27298() {
        return sprinting && field_5952 && !method_5799();
    }

    public boolean method_20448() {
        return swimming && !this.method_5799();
    }

    public void method_5773() {
        method_5670();
    }

    public void method_5670() {
        method_5876();
        method_5790();
        this.method_31473();
        field_5953 = false;
    }

    /**
     * Only measures fluid heights here; Minecraft's also pushes the entity along a flow and resets
     * fall distance in water.
     */
    protected boolean method_5876() {
        field_5964.clear();
        field_5957 = method_5692(class_3486.field_15517);
        return method_5692(class_3486.field_15518) || field_5957;
    }

    private boolean method_5692(class_6862<class_3611> tag) {
        class_238 box = field_6005.method_1011(0.001);
        double height = 0;
        for (class_2338 pos : blocksIn(box)) {
            class_3610 state = field_6002.method_8316(pos);
            if (state.method_15767(tag)) {
                height = Math.max(height, pos.method_10264() + state.method_15763(field_6002, pos) - box.field_1322);
            }
        }
        if (height > 0) {
            field_5964.put(tag, height);
        }
        return height > 0;
    }

    public void method_5790() {
        if (swimming) {
            this.method_5796(sprinting && method_5799() && !method_5765());
        } else {
            this.method_5796(sprinting && method_5869() && !method_5765() && field_6002.method_8316(field_22468).method_15767(class_3486.field_15517));
        }
    }

    /**
     * The loop visits each cell but calls nothing; Minecraft's runs each block state's
     * entity-collision hook there.
     */
    protected void method_5852() {
        class_238 box = this.method_5829();
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int x = class_3532.method_15357(box.field_1323 + 1.0E-7); x <= class_3532.method_15357(box.field_1320 - 1.0E-7); x++) {
            for (int y = class_3532.method_15357(box.field_1322 + 1.0E-7); y <= class_3532.method_15357(box.field_1325 - 1.0E-7); y++) {
                for (int z = class_3532.method_15357(box.field_1321 + 1.0E-7); z <= class_3532.method_15357(box.field_1324 - 1.0E-7); z++) {
                    pos.method_10103(x, y, z);
                }
            }
        }
    }

    protected void method_56990() {
        method_18799(method_18798().method_1031(0, -method_7490(), 0));
    }

    /**
     * The input is added without turning it by yaw; Minecraft's rotates it by the entity's yaw
     * first.
     */
    public void method_5724(float speed, class_243 input) {
        double length = input.method_1033();
        if (length > 1.0E-7) {
            method_18799(method_18798().method_1019((length > 1 ? input.method_1029() : input).method_1021(speed)));
        }
    }

    public boolean method_5654(double x, double y, double z) {
        class_238 box = field_6005.method_989(x, y, z);
        return collisions(box).isEmpty() && blocksIn(box).stream().allMatch(pos -> field_6002.method_8316(pos).method_15769());
    }

    public void method_5784(class_1313 type, class_243 movement) {
        double[] move = {movement.field_1352, movement.field_1351, movement.field_1350};
        if (!field_5960) {
            List<class_238> boxes = collisions(stretch(movement));
            // Axes are clipped in a fixed y, x, z order with no step-up; Minecraft's also steps
            // onto low blocks and clips z before x when z moves further.
            for (int axis : new int[] {1, 0, 2}) {
                move[axis] = clip(axis, boxes, move[axis]);
                method_5857(offset(axis, move[axis]));
            }
        } else {
            method_5857(field_6005.method_989(move[0], move[1], move[2]));
        }
        field_5976 = move[0] != movement.field_1352 || move[2] != movement.field_1350;
        field_5952 = move[1] != movement.field_1351 && movement.field_1351 < 0;
        class_2338 landedPos = field_22468.method_10074();
        method_5623(move[1], field_5952, field_6002.method_8320(landedPos), landedPos);
        method_18800(move[0] == movement.field_1352 ? field_18276.field_1352 : 0, move[1] == movement.field_1351 ? field_18276.field_1351 : 0, move[2] == movement.field_1350 ? field_18276.field_1350 : 0);
        method_5852();
    }

    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        // No block's landing hook runs here, so there is no fall damage; Minecraft's calls it
        // before resetting the distance.
        if (onGround) {
            method_38785();
        } else if (heightDifference < 0) {
            field_6017 -= (float) heightDifference;
        }
    }

    private class_238 stretch(class_243 m) {
        class_238 b = field_6005;
        return new class_238(Math.min(b.field_1323, b.field_1323 + m.field_1352), Math.min(b.field_1322, b.field_1322 + m.field_1351), Math.min(b.field_1321, b.field_1321 + m.field_1350),
                Math.max(b.field_1320, b.field_1320 + m.field_1352), Math.max(b.field_1325, b.field_1325 + m.field_1351), Math.max(b.field_1324, b.field_1324 + m.field_1350));
    }

    private class_238 offset(int axis, double d) {
        return field_6005.method_989(axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0);
    }

    private double clip(int axis, List<class_238> boxes, double d) {
        for (class_238 b : boxes) {
            boolean overlaps = true;
            for (int other = 0; other < 3; other++) {
                overlaps &= other == axis || b.max(other) > field_6005.min(other) + 1.0E-7 && b.min(other) < field_6005.max(other) - 1.0E-7;
            }
            if (overlaps && d > 0 && b.min(axis) >= field_6005.max(axis) - 1.0E-7) {
                d = Math.min(d, b.min(axis) - field_6005.max(axis));
            } else if (overlaps && d < 0 && b.max(axis) <= field_6005.min(axis) + 1.0E-7) {
                d = Math.max(d, b.max(axis) - field_6005.min(axis));
            }
        }
        return d;
    }

    private List<class_238> collisions(class_238 area) {
        List<class_238> boxes = new ArrayList<>();
        for (class_2338 pos : blocksIn(area)) {
            class_2680 state = field_6002.method_8320(pos);
            class_238 b = state.method_26194(field_6002, pos, class_3726.method_16195(this)).box;
            if (b != null) {
                boxes.add(b.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260()));
            }
        }
        return boxes;
    }

    private static List<class_2338> blocksIn(class_238 box) {
        List<class_2338> list = new ArrayList<>();
        for (int x = class_3532.method_15357(box.field_1323); x < class_3532.method_15384(box.field_1320); x++) {
            for (int y = class_3532.method_15357(box.field_1322); y < class_3532.method_15384(box.field_1325); y++) {
                for (int z = class_3532.method_15357(box.field_1321); z < class_3532.method_15384(box.field_1324); z++) {
                    list.add(new class_2338(x, y, z));
                }
            }
        }
        return list;
    }
}
