package pellaren.omlib.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

import pellaren.omlib.client.compat.ClientNetworkCompat;
import pellaren.omlib.network.OMLibPackets;
import pellaren.omlib.network.TrustPackets;

/**
 * The owner's disown control with its confirmation, so disowning is never a
 * lone button click.
 */
@Environment(EnvType.CLIENT)
public final class DisownConfirm {
    private DisownConfirm() {}

    /**
     * A red disown button for the block entity at {@code pos}; after
     * confirmation it asks the server to disown that block and closes the
     * screen, otherwise it runs {@code onCancel}.
     */
    public static class_4185 button(int buttonX, int buttonY, int width, class_2338 pos,
                                      Runnable onCancel) {
        return class_4185.method_46430(
                        ScreenTexts.gui("disown").method_27692(class_124.field_1061),
                        b -> ask(pos, onCancel))
                .method_46434(buttonX, buttonY, width, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43471("tooltip.omlib.disown")))
                .method_46431();
    }

    private static void ask(class_2338 pos, Runnable onCancel) {
        class_310 client = class_310.method_1551();
        // The confirmation replaces the current screen; only on confirm does it send the disown
        // request and close to the game, otherwise the caller decides where to return.
        client.method_1507(new class_410(confirmed -> {
            if (confirmed) {
                ClientNetworkCompat.sendToServer(OMLibPackets.DISOWN, new TrustPackets.Disown(pos));
                client.method_1507(null);
            } else {
                onCancel.run();
            }
        }, class_2561.method_43471("gui.omlib.disown.title"), class_2561.method_43471("gui.omlib.disown.warning")));
    }
}
