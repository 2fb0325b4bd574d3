/*
 * Adds one tooltip line naming the lowest base tier a turret attaches to.
 */
package pellaren.openmodularturrets.client.tooltip;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import pellaren.openmodularturrets.block.turret.TurretBlock;

/** Tooltip line of the turrets: the lowest base tier they attach to. */
@Environment(EnvType.CLIENT)
public final class TurretTooltip {
    private TurretTooltip() {}

    public static void append(class_1799 stack, class_1836 flag, List<class_2561> lines) {
        // If TooltipLines.block gives anything but a TurretBlock, the list is left as it was.
        if (TooltipLines.block(stack) instanceof TurretBlock turret) {
            lines.add(TooltipLines.line("turret", turret.getTurretType().getRequiredBaseTier()));
        }
    }
}
