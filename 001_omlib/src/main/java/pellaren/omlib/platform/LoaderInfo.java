package pellaren.omlib.platform;

import java.nio.file.Path;

/** Loader facts needed during bootstrap. */
public interface LoaderInfo {
    /** Loader configuration directory. */
    Path configDir();

    /** Whether a mod id is loaded. */
    boolean isModLoaded(String modId);
}
