// Stand-in for Minecraft 1.21.1's Registry (intermediary class_2378): maps identifiers to entries and back.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Entries get no raw integer ids and the registry can never be frozen here, unlike the game's
 * registries.
 */
public class class_2378<T> implements class_7225.class_7226<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** Registers the entry under the id; an id or entry is registered only once. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id) || registry.ids.containsKey(entry)) {
            throw new IllegalStateException("Already registered in " + registry.key.method_29177() + ": " + id);
        }
        registry.byId.put(id, new class_6880.class_6883<>(class_5321.method_29179(registry.key, id), entry));
        registry.ids.put(entry, id);
        return entry;
    }

    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    /** The id of the entry, or null when it is not registered. */
    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    /**
     * Null for an unknown id, even where the game's defaulted registries, such as blocks, give
     * their default entry.
     */
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> entry = byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(method_10223(id));
    }

    public Stream<T> method_10220() {
        return byId.values().stream().map(class_6880::comp_349);
    }

    public class_7225.class_7226<T> method_46771() {
        return this;
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> entryKey) {
        return Optional.ofNullable(byId.get(entryKey.method_29177()));
    }

    @Override
    public Stream<class_6880.class_6883<T>> method_42017() {
        return byId.values().stream();
    }
}
