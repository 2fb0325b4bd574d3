package pellaren.omlib.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import pellaren.omlib.client.compat.ClientNetworkCompat;
import pellaren.omlib.client.screen.CamoScreen;
import pellaren.omlib.config.ConfigManager;
import pellaren.omlib.network.OMLibPackets;
import pellaren.omlib.registry.ModMenus;

/**
 * Client-side setup for the library.
 */
@Environment(EnvType.CLIENT)
public final class OMLibClient {

    private OMLibClient() {
    }

    /** Register the client-side packet receivers. */
    public static void init() {
        // Server config applied here lasts until onDisconnect switches back to the local configs.
        ClientNetworkCompat.registerHandler(OMLibPackets.CONFIG_SYNC,
                packet -> ConfigManager.applyServerConfig(packet.modId(), packet.json()));
    }

    /**
     * Drop server-issued config as the world is left, so it cannot outlive the server it came from.
     */
    public static void onDisconnect() {
        ConfigManager.useLocalConfigs();
    }

    /**
     * Register the library's own menu screens.
     */
    public static void registerScreens(ScreenRegistrar registrar) {
        // The registrar comes from the caller, so this method needs no loader-specific
        // registration call.
        registrar.register(ModMenus.CAMO, CamoScreen::new);
    }
}
