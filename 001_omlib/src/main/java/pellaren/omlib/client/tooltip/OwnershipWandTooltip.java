/*
 * Adds one formatted line to an item's tooltip, and only when the stack is an ownership wand: its
 * translation key ends in spread_on or spread_off according to the wand's spreading flag.
 */
package pellaren.omlib.client.tooltip;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import pellaren.omlib.item.OwnershipWandItem;

/** Tooltip line of the ownership wand: whether its claims spread to connected blocks. */
@Environment(EnvType.CLIENT)
public final class OwnershipWandTooltip {
    private OwnershipWandTooltip() {}

    public static void append(class_1799 stack, class_1836 flag, List<class_2561> lines) {
        if (stack.method_7909() instanceof OwnershipWandItem) {
            String key = OwnershipWandItem.isSpreading(stack) ? "spread_on" : "spread_off";
            lines.add(class_2561.method_43471("tooltip.omlib.wand." + key).method_27692(class_124.field_1080));
        }
    }
}
