/*
 * Fabric entrypoint that runs OMLib startup, hooks block use and player join events, and then runs
 * the registration steps.
 */
package pellaren.omlib.platform.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

import pellaren.omlib.block.InteractiveBlock;
import pellaren.omlib.network.ConfigSync;
import pellaren.omlib.platform.Platform;
import pellaren.omlib.startup.OMLibStartup;

/** Initializes OMLib on Fabric through loader entrypoints and Fabric events. */
public final class OMLibFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Installs the Fabric services up front, although later Platform calls would also install
        // them on first use.
        Platform.ensureInstalled();
        OMLibStartup.init();
        UseBlockCallback.EVENT.register(InteractiveBlock::handleUse);
        // Each joining player is handed to ConfigSync.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                ConfigSync.onPlayerJoin(handler.method_32311()));
        // Runs every startup step in list order, after init.
        OMLibStartup.registrationSteps().forEach(step -> step.register().run());
    }
}
