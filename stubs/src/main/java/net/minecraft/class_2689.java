// Stand-in for Minecraft 1.21.1's StateManager (intermediary class_2689): every combination of an owner's property
// values, one state each.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_2689<O, S extends class_2688<O, S>> {
    private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();
    private final List<S> states = new ArrayList<>();

    private class_2689(O owner, List<class_2769<?>> properties, class_2691<O, S> factory) {
        List<Map<class_2769<?>, Comparable<?>>> combos = List.of(Map.of());
        for (class_2769<?> property : properties) {
            this.properties.put(property.method_11899(), property);
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> entries = new LinkedHashMap<>(combo);
                    entries.put(property, value);
                    next.add(entries);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new HashMap<>();
        for (Map<class_2769<?>, Comparable<?>> entries : combos) {
            S state = factory.create(owner, entries, table);
            table.put(entries, state);
            states.add(state);
        }
    }

    /** The first combination: each property's first value. */
    public S method_11664() {
        return states.get(0);
    }

    @Nullable
    public class_2769<?> method_11663(String name) {
        return properties.get(name);
    }

    /** Builds a state from its owner, its values and the shared table of all states. */
    public interface class_2691<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries, Map<Map<class_2769<?>, Comparable<?>>, S> table);
    }

    /** Stand-in for StateManager.Builder: collects the properties. */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /**
         * The game's builder rejects a duplicate property name or a property with fewer than two
         * values; this stub adds every property unchecked.
         */
        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            Collections.addAll(this.properties, properties);
            return this;
        }

        class_2689<O, S> build(class_2691<O, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
