// Stand-in for Minecraft 1.21.1's SliderWidget (intermediary class_357): a widget holding a value from
// 0 to 1, set by where it is clicked.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    /** Shows the value in the message. */
    protected abstract void method_25346();

    /** Acts on a changed value. */
    protected abstract void method_25344();

    /** The value follows the mouse: the 8-pixel handle's centre sits under the pointer. */
    @Override
    public void method_25348(double mouseX, double mouseY) {
        double value = (mouseX - (method_46426() + 4)) / (field_22758 - 8);
        double old = field_22753;
        field_22753 = Math.max(0, Math.min(1, value));
        if (old != field_22753) {
            method_25344();
        }
        method_25346();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        if (field_22764) {
            int handle = method_46426() + (int) (field_22753 * (field_22758 - 8));
            context.method_25294(handle, method_46427(), handle + 8, method_46427() + field_22759, 0xFFC0C0C0);
        }
    }
}
