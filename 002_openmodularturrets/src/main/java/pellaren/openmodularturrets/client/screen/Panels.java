package pellaren.openmodularturrets.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_332;

/**
 * Flat drawing of the mod's container screens in the vanilla palette, with no texture: a bevelled
 * panel and a sunken frame behind every slot.
 */
@Environment(EnvType.CLIENT)
final class Panels {
    private static final int BORDER = 0xFF000000;
    private static final int PANEL = 0xFFC6C6C6;
    private static final int LIGHT = 0xFFFFFFFF;
    private static final int SHADOW = 0xFF555555;
    private static final int SLOT = 0xFF8B8B8B;
    private static final int SLOT_SHADOW = 0xFF373737;
    private static final int SLOT_SIZE = 18;

    private Panels() {
    }

    /** The panel of {@code width} by {@code height} at {@code left, top}, with frames behind the menu's slots. */
    static void draw(class_332 context, class_1703 menu, int left, int top, int width, int height) {
        int right = left + width;
        int bottom = top + height;
        // Black fills the whole rectangle and the panel goes one pixel inside it, leaving a
        // one-pixel border.
        context.method_25294(left, top, right, bottom, BORDER);
        context.method_25294(left + 1, top + 1, right - 1, bottom - 1, PANEL);
        // Light on the top and left edges, shadow on the right and bottom: a raised bevel.
        context.method_25294(left + 1, top + 1, right - 1, top + 2, LIGHT);
        context.method_25294(left + 1, top + 1, left + 2, bottom - 1, LIGHT);
        context.method_25294(right - 2, top + 2, right - 1, bottom - 1, SHADOW);
        context.method_25294(left + 2, bottom - 2, right - 1, bottom - 1, SHADOW);
        for (class_1735 slot : menu.field_7761) {
            // Slot coordinates mark the item's corner; the frame starts one pixel up and left.
            int x = left + slot.field_7873 - 1;
            int y = top + slot.field_7872 - 1;
            // An 18 by 18 frame around a 16-pixel item, one pixel on each side. The shadow at the
            // top-left and the light at the bottom-right make it look sunken.
            context.method_25294(x, y, x + SLOT_SIZE, y + SLOT_SIZE, SLOT);
            context.method_25294(x, y, x + SLOT_SIZE - 1, y + 1, SLOT_SHADOW);
            context.method_25294(x, y, x + 1, y + SLOT_SIZE - 1, SLOT_SHADOW);
            context.method_25294(x + 1, y + SLOT_SIZE - 1, x + SLOT_SIZE, y + SLOT_SIZE, LIGHT);
            context.method_25294(x + SLOT_SIZE - 1, y + 1, x + SLOT_SIZE, y + SLOT_SIZE, LIGHT);
        }
    }
}
