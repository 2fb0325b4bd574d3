package pellaren.omlib.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Client GUI text shared by the module's screens.
 */
@Environment(EnvType.CLIENT)
final class ScreenTexts {
    private ScreenTexts() {}

    /**
     * Keys take the gui.omlib. prefix; for example "back" becomes gui.omlib.back.
     */
    static class_5250 gui(String key) {
        return class_2561.method_43471("gui.omlib." + key);
    }
}
