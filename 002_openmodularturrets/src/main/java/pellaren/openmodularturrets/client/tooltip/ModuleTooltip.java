/*
 * Adds one grey, translated line for the damage amplifier or the looting module, chosen by which
 * item the stack holds; stacks of any other item get no line.
 */
package pellaren.openmodularturrets.client.tooltip;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import pellaren.openmodularturrets.registry.ModItems;

/** Tooltip line of the turret base modules: what each one adds. */
@Environment(EnvType.CLIENT)
public final class ModuleTooltip {
    private ModuleTooltip() {}

    public static void append(class_1799 stack, class_1836 flag, List<class_2561> lines) {
        // The two items are checked in turn, so a stack gets at most one of the two lines.
        if (stack.method_31574(ModItems.DAMAGE_AMP_MODULE)) {
            lines.add(TooltipLines.line("damage_amp_module"));
        } else if (stack.method_31574(ModItems.LOOTING_MODULE)) {
            lines.add(TooltipLines.line("looting_module"));
        }
    }
}
