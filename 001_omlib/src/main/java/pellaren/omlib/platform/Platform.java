package pellaren.omlib.platform;

import pellaren.omlib.platform.fabric.FabricEnergy;
import pellaren.omlib.platform.fabric.FabricFuel;
import pellaren.omlib.platform.fabric.FabricLoaderInfo;
import pellaren.omlib.platform.fabric.FabricMenus;
import pellaren.omlib.platform.fabric.FabricNetwork;

/** Explicit service singleton for neutral common code. */
public final class Platform {
    /**
     * Set once by ensureInstalled and never replaced, so every accessor returns the same service
     * instances for the life of the process.
     */
    private static PlatformServices services;

    private Platform() {
    }

    /** Select and cache this artifact's {@link PlatformServices}. */
    public static synchronized void ensureInstalled() {
        // The method is synchronized, so concurrent first calls build only one PlatformServices.
        if (services == null) {
            services = loaderServices();
        }
    }

    /** Current loader facts for bootstrap callers. */
    public static LoaderInfo loaderInfo() {
        return services().loaderInfo();
    }

    /** Current loader's Minecraft fuel lookups. */
    public static Fuel fuel() {
        return services().fuel();
    }

    /** Current loader's OMLib packet registration and sending services. */
    public static Network network() {
        return services().network();
    }

    /** Current loader's block menu services. */
    public static Menus menus() {
        return services().menus();
    }

    /** Current loader's energy transfer services. */
    public static Energy energy() {
        return services().energy();
    }

    /**
     * Installs lazily, so the accessors also work if called before the Fabric entrypoint runs.
     */
    private static PlatformServices services() {
        ensureInstalled();
        return services;
    }

    /**
     * This artifact always selects the Fabric implementations.
     */
    private static PlatformServices loaderServices() {
        return new PlatformServices(new FabricLoaderInfo(), new FabricFuel(),
                new FabricNetwork(), new FabricMenus(), new FabricEnergy());
    }
}
