package pellaren.openmodularturrets.client.tooltip;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

import pellaren.openmodularturrets.registry.ModBlocks;

/** Tooltip line of the inventory expanders, with their tier. */
@Environment(EnvType.CLIENT)
public final class InventoryExpanderTooltip {
    private InventoryExpanderTooltip() {}

    public static void append(class_1799 stack, class_1836 flag, List<class_2561> lines) {
        class_2248 block = TooltipLines.block(stack);
        // indexOf is -1 for any other block; the list runs from tier 1.
        int tier = block == null ? 0 : ModBlocks.INVENTORY_EXPANDERS.indexOf(block) + 1;
        // Example: the third block in the list reads tier 3. Tier 0 covers both a null block and a
        // block not in the list.
        if (tier > 0) {
            lines.add(TooltipLines.line("inventory_expander", tier));
        }
    }
}
