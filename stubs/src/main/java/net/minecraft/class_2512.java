// Stand-in for Minecraft 1.21.1's NbtHelper (intermediary class_2512): block states to and from NBT.
package net.minecraft;

import java.util.Optional;

public final class class_2512 {
    private class_2512() {
    }

    /** {Name: block id, Properties: {name: value}}. */
    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", String.valueOf(class_7923.field_41175.method_10221(state.method_26204())));
        if (!state.method_11656().isEmpty()) {
            class_2487 properties = new class_2487();
            state.method_11656().forEach((property, value) ->
                    properties.method_10582(property.method_11899(), property.nameOf(value)));
            nbt.method_10566("Properties", properties);
        }
        return nbt;
    }

    /** Air for an unknown block; unknown properties or values keep the default. */
    public static class_2680 method_10681(class_7871<class_2248> blocks, class_2487 nbt) {
        // A malformed name parses to null and gives air, where the game's parser throws; a
        // property value that fails to parse is dropped silently, where the game logs a warning.
        class_2960 id = class_2960.method_12829(nbt.method_10558("Name"));
        Optional<class_6880.class_6883<class_2248>> entry = id == null ? Optional.empty()
                : blocks.method_46746(class_5321.method_29179(class_7924.field_41254, id));
        if (entry.isEmpty()) return class_2246.field_10124.method_9564();
        class_2248 block = entry.get().comp_349();
        class_2680 state = block.method_9564();
        class_2487 properties = nbt.method_10562("Properties");
        for (String key : properties.method_10541()) {
            class_2769<?> property = block.method_9595().method_11663(key);
            if (property != null) state = with(state, property, properties.method_10558(key));
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
        return property.method_11900(value).map(v -> state.method_11657(property, v)).orElse(state);
    }
}
