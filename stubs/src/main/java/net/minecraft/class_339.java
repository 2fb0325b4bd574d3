// Stand-in for Minecraft 1.21.1's ClickableWidget (intermediary class_339): a rectangle with a label
// that reacts to left clicks while active and visible.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_339 implements class_4068, class_364 {
    protected int field_22758;
    protected int field_22759;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private int x;
    private int y;
    private class_2561 message;
    private @Nullable class_7919 tooltip;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_47400(@Nullable class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public @Nullable class_7919 getTooltip() {
        return tooltip;
    }

    /** Draws a plain box with the message centred; a hovered widget's tooltip goes on top. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) {
            return;
        }
        // Every widget here paints the same black-bordered grey box, whereas Minecraft's
        // ClickableWidget passes drawing to each subclass's renderWidget, and buttons there draw
        // textured sprites.
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        context.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1,
                field_22763 ? 0xFF6F6F6F : 0xFF2F2F2F);
        class_327 font = class_310.method_1551().field_1772;
        context.method_51439(font, message, x + (field_22758 - font.method_27525(message)) / 2,
                y + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0, true);
        if (tooltip != null && method_25405(mouseX, mouseY)) {
            context.method_51438(font, tooltip.getContent(), mouseX, mouseY);
        }
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y
                && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !method_25405(mouseX, mouseY)) {
            return false;
        }
        // Minecraft's version also plays the button click sound before calling onClick; this stub
        // makes no sound.
        method_25348(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return false;
        }
        method_25357(mouseX, mouseY);
        return true;
    }

    /** A left click on the widget. */
    public void method_25348(double mouseX, double mouseY) {
    }

    /** The left button let go after a click on the widget. */
    public void method_25357(double mouseX, double mouseY) {
    }
}
