/*
 * Validates client camo requests on the server and passes them to the CamoHost at the packet's
 * position. Every handler runs the same three guards in order: the position is loaded, the player
 * is in reach, and the block entity is a CamoHost. Each handler returns silently on the first
 * guard that fails. OMLibPackets registers these methods as the receivers for the camo packets.
 */
package pellaren.omlib.network;

import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import pellaren.omlib.camo.CamoHost;
import pellaren.omlib.core.camo.CamoLight;
import pellaren.omlib.menu.CamoMenus;

/**
 * Server-side handlers for the camo packets — sibling to
 * {@link TrustPacketHandler}. Each checks that the position is loaded and
 * within reach of the player before dispatching to the {@link CamoHost}
 * at that position.
 *
 * <p>The open-menu route goes through {@link pellaren.omlib.menu.CamoMenus}.</p>
 */
public final class CamoPacketHandler {
    /**
     * This is compared with a squared distance to the block centre, so 64 allows less than 8
     * blocks. A player exactly 8 blocks away is rejected because the test is >=.
     */
    private static final double MAX_DISTANCE_SQR = 64.0;

    private CamoPacketHandler() { }

    public static void handleOpenMenu(CamoPackets.OpenMenu packet, class_3222 player) {
        if (!player.method_37908().method_8477(packet.pos())) return;
        if (player.method_5707(class_243.method_24953(packet.pos())) >= MAX_DISTANCE_SQR) return;
        if (!(player.method_37908().method_8321(packet.pos()) instanceof CamoHost host)) return;
        CamoMenus.open(player, host);
    }

    public static void handleBack(CamoPackets.Back packet, class_3222 player) {
        if (!player.method_37908().method_8477(packet.pos())) return;
        if (player.method_5707(class_243.method_24953(packet.pos())) >= MAX_DISTANCE_SQR) return;
        if (!(player.method_37908().method_8321(packet.pos()) instanceof CamoHost host)) return;
        // Back is dropped silently when the host has no parent menu to return to.
        if (!host.hasParentMenu()) return;
        host.openParentMenu(player);
    }

    public static void handleSetLight(CamoPackets.SetLight packet, class_3222 player) {
        if (!player.method_37908().method_8477(packet.pos())) return;
        if (player.method_5707(class_243.method_24953(packet.pos())) >= MAX_DISTANCE_SQR) return;
        if (!(player.method_37908().method_8321(packet.pos()) instanceof CamoHost host)) return;
        // Light requests are dropped without a message when camo is off or light is unsupported.
        // Only a failed permission check replies to the player.
        if (!host.isCamoEnabled() || !host.supportsLight()) return;
        if (!host.canChangeLight(player)) {
            player.method_43496(class_2561.method_43471("message.omlib.no_permission"));
            return;
        }
        host.setLight(new CamoLight(packet.value(), packet.opacity()));
    }
}
