/*
 * Adds one grey, translated line when the stack is a block item that places the generator, and
 * nothing for any other stack.
 */
package pellaren.openmodularturrets.client.tooltip;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import pellaren.openmodularturrets.registry.ModBlocks;

/** Tooltip line of the generator. */
@Environment(EnvType.CLIENT)
public final class GeneratorTooltip {
    private GeneratorTooltip() {}

    public static void append(class_1799 stack, class_1836 flag, List<class_2561> lines) {
        // TooltipLines.block returns null for items that are not blocks, and null never equals the
        // generator, so no separate null check is needed.
        if (TooltipLines.block(stack) == ModBlocks.GENERATOR) {
            lines.add(TooltipLines.line("generator"));
        }
    }
}
