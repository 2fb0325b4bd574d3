/*
 * Hides the large-stack slots while the stock container rendering runs, then draws each visible,
 * non-empty large slot itself at a raised depth. A count wider than 18 pixels is drawn scaled down
 * to fit. When a hovered large slot's limit exceeds the item's normal stack limit, its tooltip
 * gains a line showing the count and that limit.
 */
package pellaren.omlib.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

import pellaren.omlib.menu.LargeStackSlot;

/**
 * Screen base drawing {@link LargeStackSlot}s itself. They are hidden during
 * stock rendering, then drawn at a raised depth with their count shrunk to
 * fit the slot when it is too wide, and the tooltip gains a line with the
 * slot's count and limit.
 */
@Environment(EnvType.CLIENT)
public abstract class LargeStackScreen<T extends class_1703> extends class_465<T> {
    private static final int COUNT_WIDTH = 18;
    private static final int COUNT_RIGHT = 17;

    protected LargeStackScreen(T menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The finally block restores visibility even if rendering throws, so the slots are never
        // left hidden.
        setLargeSlotsHidden(true);
        try {
            super.method_25394(context, mouseX, mouseY, delta);
        } finally {
            setLargeSlotsHidden(false);
        }
        // Drawn after the superclass render so the large items appear over the stock screen
        // content.
        renderLargeSlots(context, field_2776, field_2800);
    }

    /** Appends the count and limit when the hovered large slot holds more than a normal stack. */
    @Override
    protected List<class_2561> method_51454(class_1799 stack) {
        List<class_2561> lines = super.method_51454(stack);
        if (field_2787 instanceof LargeStackSlot slot) {
            int limit = slot.method_7676(stack);
            if (limit > stack.method_7914()) {
                // The list is copied before adding because the superclass's list may not be
                // mutable.
                lines = new ArrayList<>(lines);
                lines.add(class_2561
                        .method_43469("tooltip.omlib.slot_count", stack.method_7947(), limit)
                        .method_27692(class_124.field_1080));
            }
        }
        return lines;
    }

    private void setLargeSlotsHidden(boolean hidden) {
        for (class_1735 slot : field_2797.field_7761) {
            if (slot instanceof LargeStackSlot large) {
                large.setHidden(hidden);
            }
        }
    }

    private void renderLargeSlots(class_332 context, int guiX, int guiY) {
        for (class_1735 slot : field_2797.field_7761) {
            if (slot instanceof LargeStackSlot && slot.method_7682() && slot.method_7681()) {
                renderLargeSlot(context, slot.method_7677(),
                        guiX + slot.field_7873, guiY + slot.field_7872);
            }
        }
    }

    private void renderLargeSlot(class_332 context, class_1799 stack, int slotX, int slotY) {
        // A null count prints nothing for a single item and leaves the width at 0.
        String count = stack.method_7947() == 1 ? null : Integer.toString(stack.method_7947());
        int width = count == null ? 0 : field_22793.method_1727(count);
        boolean small = width > COUNT_WIDTH;

        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0F, 0.0F, 100.0F);
        context.method_51427(stack, slotX, slotY);
        // An over-wide count is passed as empty text here, so only the scaled copy below is
        // printed.
        context.method_51432(field_22793, stack, slotX, slotY, small ? "" : count);
        if (small) {
            // Scales the text to exactly 18 pixels, so a count 30 pixels wide gets scale 0.6.
            // Starting it at -width right-aligns it on the point 17 pixels in from the slot's
            // corner.
            float scale = (float) COUNT_WIDTH / width;
            context.method_51448().method_46416(slotX + COUNT_RIGHT, slotY + COUNT_RIGHT, 200.0F);
            context.method_51448().method_22905(scale, scale, 1.0F);
            context.method_51433(field_22793, count, -width, -field_22793.field_2000 + 1, -1, true);
        }
        // Popping balances the earlier push so the translation and scale do not carry over into
        // later drawing.
        context.method_51448().method_22909();
    }
}
