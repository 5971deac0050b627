// Stands in for Minecraft's Camera: at its entity's eyes, with a small near-plane projection around the view.
package net.minecraft;

public class class_4184 {
    public class_1922 field_18710;
    private class_1297 field_18711;
    private class_243 field_18712 = class_243.field_1353;
    private boolean field_18709;

    /**
     * Ignores the view flags and tickDelta; Minecraft interpolates, sets rotation and pulls back
     * in third person.
     */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        field_18709 = true;
        field_18710 = area;
        field_18711 = focusedEntity;
        class_238 box = focusedEntity.method_5829();
        field_18712 = new class_243((box.field_1323 + box.field_1320) / 2, focusedEntity.method_23320(), (box.field_1321 + box.field_1324) / 2);
    }

    public class_243 method_19326() { return field_18712; }
    public class_1297 method_19331() { return field_18711; }
    public boolean method_19332() { return field_18709; }
    public class_6355 method_36425() { return new class_6355(); }

    /**
     * Only water counts here; Minecraft also reports lava and powder snow.
     */
    public class_5636 method_19334() {
        class_2338 pos = class_2338.method_49638(field_18712);
        class_3610 state = field_18710.method_8316(pos);
        boolean under = field_18712.field_1351 < pos.method_10264() + state.method_15763(field_18710, pos);
        return under && state.method_15767(class_3486.field_15517) ? class_5636.field_27886 : class_5636.field_27888;
    }

    public static class class_6355 {
        public final class_243 field_33622 = new class_243(0, 0, 0.05);

        public class_243 method_36426() { return field_33622.method_1031(0.05, -0.05, 0); }
        public class_243 method_36429() { return field_33622.method_1031(0.05, 0.05, 0); }
        public class_243 method_36430() { return field_33622.method_1031(-0.05, -0.05, 0); }
        public class_243 method_36431() { return field_33622.method_1031(-0.05, 0.05, 0); }
    }
}
