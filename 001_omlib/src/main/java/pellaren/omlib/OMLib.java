package pellaren.omlib;

import net.minecraft.class_2960;

import pellaren.omlib.compat.VersionCompat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared identity constants for the OMT library.
 */
public final class OMLib {

    /**
     * Namespace of the library's identifiers, built through
     * {@link VersionCompat#id(String, String)}.
     */
    public static final String MOD_ID = "omlib";
    /**
     * Logger named by the mod id, so every library message is tagged "omlib".
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private OMLib() {}

    /**
     * Builds an identifier in the library's own namespace, for example id("wand") gives
     * omlib:wand.
     */
    public static class_2960 id(String path) {
        return VersionCompat.id(MOD_ID, path);
    }
}
