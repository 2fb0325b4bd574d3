// Stand-in for Minecraft 1.21.1's HandledScreens (intermediary class_3929): which screen shows each
// menu type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(
            class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.putIfAbsent(type, provider) != null) {
            throw new IllegalStateException("Duplicate screen registration for " + type);
        }
    }

    /** Builds the registered screen for a menu the server opened and shows it; null if none is registered. */
    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_437 open(class_3917<?> type, M handler, class_310 client,
                                                       class_2561 title) {
        class_3930<M, ?> provider = (class_3930<M, ?>) PROVIDERS.get(type);
        if (provider == null) {
            return null;
        }
        class_437 screen = provider.create(handler, client.field_1724.method_31548(), title);
        // Unlike HandledScreens, the player's current menu is not set here.
        client.method_1507(screen);
        return screen;
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
