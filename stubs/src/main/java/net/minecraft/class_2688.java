// Stand-in for Minecraft 1.21.1's State (intermediary class_2688): an owner with one value per property, and the
// table of its sibling states.
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> entries;
    private final Map<Map<class_2769<?>, Comparable<?>>, S> table;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries,
                         Map<Map<class_2769<?>, Comparable<?>>, S> table) {
        this.field_24739 = owner;
        this.entries = entries;
        this.table = table;
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) throw new IllegalArgumentException("No property " + property + " on " + field_24739);
        return property.method_11902().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        S state = null;
        if (entries.containsKey(property)) {
            Map<class_2769<?>, Comparable<?>> key = new HashMap<>(entries);
            key.put(property, value);
            state = table.get(key);
        }
        if (state == null) throw new IllegalArgumentException("Cannot set " + property + " to " + value + " on " + field_24739);
        return state;
    }

    public Map<class_2769<?>, Comparable<?>> method_11656() {
        return Collections.unmodifiableMap(entries);
    }

    /** "name=value" pairs sorted and comma separated, as in blockstate files. */
    public String variant() {
        return entries.entrySet().stream().map(e -> e.getKey().method_11899() + "=" + e.getKey().nameOf(e.getValue()))
                .sorted().collect(Collectors.joining(","));
    }

    /**
     * Prints the entries as a map in braces, each value by its own toString, unlike the game's
     * State, which writes name=value pairs in square brackets.
     */
    @Override
    public String toString() {
        return field_24739 + (entries.isEmpty() ? "" : entries.toString());
    }
}
