/*
 * Builds one ClientPlatformServices bundle the first time it is needed and hands out its network
 * service. The initializer may install it eagerly through ensureInstalled, and network() installs
 * on demand, so callers never receive a null bundle.
 */
package pellaren.omlib.client.platform;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import pellaren.omlib.client.platform.fabric.FabricClientNetwork;

/** Holds the loader's client-side services, installed on first use. */
@Environment(EnvType.CLIENT)
public final class ClientPlatform {
    private static ClientPlatformServices services;

    private ClientPlatform() {}

    /** Installs the loader's client services; idempotent, client-side only. */
    public static synchronized void ensureInstalled() {
        // The null check runs inside the synchronized method, so concurrent first callers build
        // only one bundle.
        if (services == null) {
            services = loaderServices();
        }
    }

    public static ClientNetwork network() {
        return services().network();
    }

    private static ClientPlatformServices services() {
        ensureInstalled();
        return services;
    }

    private static ClientPlatformServices loaderServices() {
        return new ClientPlatformServices(
                new FabricClientNetwork());
    }
}
