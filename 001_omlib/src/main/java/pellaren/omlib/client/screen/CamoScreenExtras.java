package pellaren.omlib.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_339;

import pellaren.omlib.camo.CamoHost;

/**
 * Client-side additions to {@link CamoScreen}: registered providers can add
 * their own widgets for a host block entity.
 */
@Environment(EnvType.CLIENT)
public final class CamoScreenExtras {
    /**
     * Providers run in registration order, and the list does not reject a provider registered
     * twice.
     */
    private static final List<Provider> PROVIDERS = new ArrayList<>();

    private CamoScreenExtras() {}

    /** Registers a provider of extra camouflage screen widgets. */
    public static void register(Provider provider) {
        PROVIDERS.add(provider);
    }

    static void addWidgets(CamoHost host, class_2338 pos, int left, int top, int width,
                           Consumer<class_339> adder) {
        for (Provider provider : PROVIDERS) {
            provider.addWidgets(host, pos, left, top, width, adder);
        }
    }

    /** Adds a host block entity's widgets to the camouflage screen. */
    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    public interface Provider {
        void addWidgets(CamoHost host, class_2338 pos, int left, int top, int width,
                        Consumer<class_339> adder);
    }
}
