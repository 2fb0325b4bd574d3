/*
 * Groups the client service implementations in one record and rejects a null network at
 * construction, reporting the component's name.
 */
package pellaren.omlib.client.platform;

import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** The loader-specific, client-only service implementations bundled together. */
@Environment(EnvType.CLIENT)
public record ClientPlatformServices(ClientNetwork network) {
    public ClientPlatformServices {
        Objects.requireNonNull(network, "network");
    }
}
