// Stand-in for Fabric Loader's EntrypointContainer: an entrypoint instance and the mod declaring it.
package net.fabricmc.loader.api.entrypoint;

import net.fabricmc.loader.api.ModContainer;

public interface EntrypointContainer<T> {
    T getEntrypoint();

    ModContainer getProvider();
}
