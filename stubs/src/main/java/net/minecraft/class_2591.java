// Stand-in for Minecraft 1.21.1's BlockEntityType (intermediary class_2591): makes one kind of block entity.
package net.minecraft;

import com.mojang.datafixers.types.Type;

import org.jetbrains.annotations.Nullable;

public final class class_2591<T extends class_2586> {
    private final class_5559<? extends T> factory;

    private class_2591(class_5559<? extends T> factory) {
        this.factory = factory;
    }

    public T method_11032(class_2338 pos, class_2680 state) {
        return factory.create(pos, state);
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    /** Stand-in for BlockEntityType.Builder; the blocks are not kept. */
    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;

        private class_2592(class_5559<? extends T> factory) {
            this.factory = factory;
        }

        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory,
                                                                      class_2248... blocks) {
            return new class_2592<>(factory);
        }

        /** The data-fixer type is not used. */
        public class_2591<T> method_11034(@Nullable Type<?> type) {
            return new class_2591<>(factory);
        }
    }
}
