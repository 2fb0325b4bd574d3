// Stand-in for Minecraft 1.21.1's EntityType (intermediary class_1299): makes one kind of entity and gives its size;
// with EntityType.Builder and EntityType.EntityFactory.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null, 0.6f, 1.8f, 1.62f, "player");
    public static final class_1299<class_1542> field_6052 = new class_1299<>(class_1542::new, 0.25f, 0.25f, 0.2125f, "item");
    public static final class_1299<class_1510> field_6116 = new class_1299<>(class_1510::new, 16f, 8f, 6.8f, "ender_dragon");
    public static final class_1299<class_1642> field_6051 = new class_1299<>(class_1642::new, 0.6f, 1.95f, 1.74f, "zombie");

    @Nullable
    private final class_4049<T> factory;
    final float width;
    final float height;
    final float eyeHeight;
    private final String id;

    private class_1299(@Nullable class_4049<T> factory, float width, float height, float eyeHeight, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.id = id;
    }

    @Nullable
    public T method_5883(class_1937 world) {
        // There is no feature-flag check here; Minecraft also returns null when the type is not
        // enabled in the world.
        return factory == null ? null : factory.create(this, world);
    }

    @Override
    public String toString() {
        return id;
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Stand-in for EntityType.Builder. */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            // The spawn group is dropped here; Minecraft's builder stores it for the built type.
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** The eye sits at 85% of the height. */
        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, width, height, height * 0.85f, id);
        }
    }
}
