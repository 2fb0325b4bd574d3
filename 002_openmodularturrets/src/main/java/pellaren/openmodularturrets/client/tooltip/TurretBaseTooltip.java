/*
 * Adds one grey line giving a turret base's tier and its turret limit when the stack places a
 * TurretBaseBlock; the limit comes from the logic config for that tier.
 */
package pellaren.openmodularturrets.client.tooltip;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import pellaren.openmodularturrets.block.base.TurretBaseBlock;
import pellaren.openmodularturrets.config.ConfigLogicSettings;

/** Tooltip line of the turret bases: their tier and how many turrets they carry. */
@Environment(EnvType.CLIENT)
public final class TurretBaseTooltip {
    private TurretBaseTooltip() {}

    public static void append(class_1799 stack, class_1836 flag, List<class_2561> lines) {
        // The pattern also fails for items that are not blocks, since TooltipLines.block gives
        // null and null is never an instance of any type.
        if (TooltipLines.block(stack) instanceof TurretBaseBlock base) {
            lines.add(TooltipLines.line("turret_base", base.getTier(),
                    ConfigLogicSettings.INSTANCE.baseTier(base.getTier()).maxTurrets()));
        }
    }
}
