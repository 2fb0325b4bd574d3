package pellaren.omlib.menu;

import net.minecraft.class_3222;

import pellaren.omlib.camo.CamoHost;
import pellaren.omlib.compat.MenuCompat;

/** Opens {@link CamoHost} screens through the loader's menu/GUI system. */
public final class CamoMenus {

    private CamoMenus() {}

    /**
     * Opens the camo screen for {@code host} on {@code player}. No-op when camouflage is off
     * ({@link CamoHost#isCamoEnabled}) or the player can neither set the camo nor change the light.
     */
    public static void open(class_3222 player, CamoHost host) {
        // The same permission rule as the menu's validity check, so a menu that cannot stay open
        // is never opened.
        if (!host.isCamoEnabled() || !(host.canSetCamo(player) || host.canChangeLight(player))) {
            return;
        }
        // Titled with the host block's name.
        MenuCompat.open(player,
                player.method_37908().method_8320(host.getBlockPos()).method_26204().method_9518(),
                host.getBlockPos(),
                (containerId, inventory, menuPlayer) -> CamoMenu.server(containerId, inventory, host));
    }
}
