// Stand-in for Minecraft 1.21.1's Property (intermediary class_2769): a named block-state property and its values.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;

/**
 * Compared by identity here; the game compares name, type and values.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String method_11899() {
        return name;
    }

    public Class<T> method_11902() {
        return type;
    }

    public abstract Collection<T> method_11898();

    public abstract String method_11901(T value);

    /** The name of a value of this property. */
    String nameOf(Comparable<?> value) {
        return method_11901(type.cast(value));
    }

    public Optional<T> method_11900(String name) {
        return method_11898().stream().filter(value -> method_11901(value).equals(name)).findFirst();
    }

    @Override
    public String toString() {
        return name;
    }
}
