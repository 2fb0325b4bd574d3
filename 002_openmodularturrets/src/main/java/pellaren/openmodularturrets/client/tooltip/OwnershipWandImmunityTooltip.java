/*
 * Adds the wand immunity line, grey and translated through TooltipLines.line, when the stack is
 * the ownership wand; for any other stack the list is not changed.
 */
package pellaren.openmodularturrets.client.tooltip;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import pellaren.openmodularturrets.registry.ModItems;

/** Tooltip line of the ownership wand: turrets spare whoever holds it. */
@Environment(EnvType.CLIENT)
public final class OwnershipWandImmunityTooltip {
    private OwnershipWandImmunityTooltip() {}

    public static void append(class_1799 stack, class_1836 flag, List<class_2561> lines) {
        if (stack.method_31574(ModItems.OWNERSHIP_WAND)) {
            lines.add(TooltipLines.line("wand_immunity"));
        }
    }
}
