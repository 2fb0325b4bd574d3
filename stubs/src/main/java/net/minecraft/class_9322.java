// Stand-in for Minecraft 1.21.1's ComponentHolder (intermediary class_9322): something carrying data components.
package net.minecraft;

public interface class_9322 {
    /** The component's value, or null when absent. */
    <T> T method_57824(class_9331<? extends T> type);

    default <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    default boolean method_57826(class_9331<?> type) {
        return method_57824(type) != null;
    }
}
