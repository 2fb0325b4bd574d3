/*
 * Implements LoaderInfo by asking the Fabric Loader singleton on each call for its config
 * directory and whether a mod id is loaded.
 */
package pellaren.omlib.platform.fabric;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import pellaren.omlib.platform.LoaderInfo;

/** Answers loader facts from Fabric Loader. */
public final class FabricLoaderInfo implements LoaderInfo {
    @Override
    public Path configDir() {
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
