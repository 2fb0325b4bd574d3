// Stand-in for Minecraft 1.21.1's ScreenHandlerType (intermediary class_3917): the kind of a menu, making the
// client's copy.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_3917<T extends class_1703> {
    @Nullable
    private final class_3918<T> factory;

    public class_3917(@Nullable class_3918<T> factory) {
        this.factory = factory;
    }

    /** The client's menu; types with opening data make theirs otherwise. */
    public T create(int syncId, class_1661 inventory) {
        if (factory == null) throw new UnsupportedOperationException("No plain factory for " + this);
        return factory.create(syncId, inventory);
    }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 inventory);
    }
}
