// Stand-in for Minecraft 1.21.1's HandledScreen (intermediary class_465): a screen over a menu; it
// centres a background panel, draws the menu's slots and labels, and tracks the slot under the pointer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

import org.jetbrains.annotations.Nullable;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected final class_2561 field_29347;
    protected int field_25269 = 8;
    protected int field_25270;
    protected final T field_2797;
    protected @Nullable class_1735 field_2787;
    protected int field_2776;
    protected int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = inventory.method_5476();
        this.field_25270 = field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public T method_17577() {
        return field_2797;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /** Background and widgets, then (at the panel's corner) the enabled slots and the labels. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(field_2776, field_2800, 0);
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            if (!slot.method_7682()) continue;
            context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
            context.method_51432(field_22793, slot.method_7677(), slot.field_7873, slot.field_7872, null);
            int x = mouseX - field_2776;
            int y = mouseY - field_2800;
            if (x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1 && y < slot.field_7872 + 17) {
                field_2787 = slot;
                context.method_25294(slot.field_7873, slot.field_7872, slot.field_7873 + 16, slot.field_7872 + 16,
                        0x80FFFFFF);
            }
        }
        method_2388(context, mouseX, mouseY);
        matrices.method_22909();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** The title and the inventory label, relative to the panel. */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }

    /** The hovered slot's item tooltip, while the cursor holds nothing. */
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        if (field_2787 != null && field_2787.method_7681() && field_2797.method_34255().method_7960()) {
            context.method_51434(field_22793, method_51454(field_2787.method_7677()), mouseX, mouseY);
        }
    }

    /** The stack's name, then the lines the tooltip callback adds. */
    protected List<class_2561> method_51454(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        // Only the name and the callback's lines. Minecraft's tooltip also holds the item's own
        // lines, such as enchantments.
        lines.add(stack.method_7964());
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, class_1792.class_9635.field_51353, class_1836.field_41070, lines);
        return lines;
    }
}
