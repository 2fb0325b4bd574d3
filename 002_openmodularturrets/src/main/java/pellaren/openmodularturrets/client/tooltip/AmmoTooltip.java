/*
 * Appends one grey, translated line to the tooltip of a grenade or blazing clay ammo stack, built
 * through TooltipLines.line, and leaves the list unchanged for any other stack.
 */
package pellaren.openmodularturrets.client.tooltip;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import pellaren.openmodularturrets.registry.ModItems;

/** Tooltip line of the ammo items: which turret fires them. */
@Environment(EnvType.CLIENT)
public final class AmmoTooltip {
    private AmmoTooltip() {}

    public static void append(class_1799 stack, class_1836 flag, List<class_2561> lines) {
        // The branches exclude each other, so a stack gets at most one ammo line.
        if (stack.method_31574(ModItems.AMMO_GRENADE)) {
            lines.add(TooltipLines.line("grenade_ammo"));
        } else if (stack.method_31574(ModItems.AMMO_BLAZING_CLAY)) {
            lines.add(TooltipLines.line("blazing_clay_ammo"));
        }
    }
}
