package pellaren.openmodularturrets;

import net.minecraft.class_2960;

import pellaren.omlib.compat.VersionCompat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared identity constants for Open Modular Turrets.
 */
public final class OMT {

    /** Namespace of the mod's identifiers, registries, config file and translation keys. */
    public static final String MOD_ID = "openmodularturrets";
    /** Logger named by the mod id. */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private OMT() {}

    /**
     * Builds an identifier in the mod's namespace, for example id("lever_block") gives
     * openmodularturrets:lever_block.
     */
    public static class_2960 id(String path) {
        return VersionCompat.id(MOD_ID, path);
    }
}
