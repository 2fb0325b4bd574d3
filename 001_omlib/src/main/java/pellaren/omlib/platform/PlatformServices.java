/*
 * Bundles the five loader services that Platform builds once and then hands out to common code.
 */
package pellaren.omlib.platform;

import java.util.Objects;

/** Complete implementation surface required from every loader artifact. */
public record PlatformServices(
        LoaderInfo loaderInfo,
        Fuel fuel,
        Network network,
        Menus menus,
        Energy energy) {

    /**
     * Rejects a null component at construction and names the missing one in the exception.
     */
    public PlatformServices {
        Objects.requireNonNull(loaderInfo, "loaderInfo");
        Objects.requireNonNull(fuel, "fuel");
        Objects.requireNonNull(network, "network");
        Objects.requireNonNull(menus, "menus");
        Objects.requireNonNull(energy, "energy");
    }
}
