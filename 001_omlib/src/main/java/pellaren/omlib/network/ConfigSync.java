package pellaren.omlib.network;

import net.minecraft.class_3222;

import pellaren.omlib.compat.VersionCompat;
import pellaren.omlib.compat.network.NetworkCompat;
import pellaren.omlib.config.ConfigManager;

/**
 * Hooks player-join to send every registered {@link ConfigManager}'s
 * local JSON to that player. Skipped for the singleplayer owner and for
 * clients that cannot receive the config sync packet.
 */
public final class ConfigSync {
    private ConfigSync() { }

    public static void onPlayerJoin(class_3222 player) {
        // The singleplayer owner shares the server's config, so sending it would be redundant.
        if (VersionCompat.isSingleplayerOwner(player)) return;
        // The packet is sent only if the client registered the channel; clients without it join
        // without any sync.
        if (!NetworkCompat.canSend(player, OMLibPackets.CONFIG_SYNC)) return;
        // One packet is sent per registered manager, so each mod's JSON travels on its own.
        for (ConfigManager<?> m : ConfigManager.all()) {
            NetworkCompat.sendToPlayer(player, OMLibPackets.CONFIG_SYNC,
                new ConfigSyncPacket(m.modId(), m.localJson()));
        }
    }
}
