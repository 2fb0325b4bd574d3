package pellaren.omlib.startup;

import java.util.List;

import net.minecraft.class_7924;

import pellaren.omlib.OMLib;
import pellaren.omlib.network.OMLibPackets;
import pellaren.omlib.registry.ModMenus;
import pellaren.omlib.registry.RegistrationStep;

/** Library-wide startup work. */
public final class OMLibStartup {

    private OMLibStartup() {
    }

    /** Logs startup and sets up the library's packets. */
    public static void init() {
        OMLib.LOGGER.info("Initializing OMLib");
        OMLibPackets.init();
    }

    /** The registry operations this library needs. */
    public static List<RegistrationStep> registrationSteps() {
        // Pairs the menu registry key with ModMenus::init, whose class loading performs the actual
        // menu registration.
        return List.of(
                new RegistrationStep(class_7924.field_41207, ModMenus::init)
        );
    }
}
