// Stand-in for Minecraft 1.21.1's DataTracker (intermediary class_2945): an entity's synced values by key; with
// DataTracker.Builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private final Map<class_2940<?>, Object> entries;

    private class_2945(Map<class_2940<?>, Object> entries) {
        this.entries = entries;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!entries.containsKey(key)) throw new IllegalArgumentException("Untracked data " + key.method_12713());
        return (T) entries.get(key);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        method_12789(key);
        // Unlike the game, no dirty flag is set and the entity gets no callback on a change.
        entries.put(key, value);
    }

    /** Stand-in for DataTracker.Builder: the keys an entity tracks, with their first values. */
    public static class class_9222 {
        private final Map<class_2940<?>, Object> entries = new HashMap<>();

        public class_9222(class_1297 entity) {
        }

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            entries.put(key, value);
            return this;
        }

        public class_2945 method_56914() {
            return new class_2945(entries);
        }
    }
}
