// Stands in for Minecraft's ClientPlayerEntity: it stops sprinting when swimming out of water or wading at the surface.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_638 world) {
        super(world);
    }

    @Override
    public void method_6007() {
        if (method_5624() && (method_5681() ? !this.method_5799() : this.method_5799() && !this.method_5869())) {
            method_5728(false);
        }
        super.method_6007();
    }
}
