// Stand-in for Minecraft 1.21.1's ItemStack (intermediary class_1799): an item, a count, data components and
// enchantments.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Holds an item, a count, the components set on the stack and enchantments in a separate map,
 * whereas the game keeps enchantments as a component and lets an unset component read as the
 * item's default rather than null.
 */
public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    @Nullable
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    private final Map<class_6880<class_1887>, Integer> enchantments = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(@Nullable class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7914() {
        return method_7909().maxCount;
    }

    /** Takes up to amount off this stack into a new one. */
    public class_1799 method_7971(int amount) {
        class_1799 split = method_46651(Math.min(amount, method_7947()));
        method_7934(split.count);
        return split;
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.components.equals(b.components)
                && a.enchantments.equals(b.enchantments);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    /** Sets (or with null removes) the component; returns the old value. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, @Nullable T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        return (T) components.remove(type);
    }

    public void method_7978(class_6880<class_1887> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public boolean method_7942() {
        return !enchantments.isEmpty();
    }

    /**
     * Ignores any custom name component on the stack, unlike the game, which shows that name
     * before the item's own.
     */
    public class_2561 method_7964() {
        return class_2561.method_43471(method_7909().method_7876());
    }

    /**
     * {id, count, components}: an empty compound for an empty stack; only NBT components are written (not
     * enchantments).
     */
    public class_2520 method_57375(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        // The game throws when this method encodes an empty stack, but this stub returns an empty
        // compound.
        if (method_7960()) return nbt;
        // The game's codec takes counts of 1 to 99 only: a larger stack fails to encode.
        if (count > 99) throw new IllegalStateException("Value must be within range [1;99]: " + count);
        nbt.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(item)));
        nbt.method_10569("count", count);
        class_2487 saved = new class_2487();
        components.forEach((type, value) -> {
            if (value instanceof class_9279 data) saved.method_10566(type.toString(), data.method_57461());
        });
        if (!saved.method_33133()) nbt.method_10566("components", saved);
        return nbt;
    }

    /** Empty for an unknown item. */
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1792 item = id == null ? null : class_7923.field_41178.method_10223(id);
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, nbt.method_10573("count", 99) ? nbt.method_10550("count") : 1);
        class_2487 saved = nbt.method_10562("components");
        for (String key : saved.method_10541()) {
            class_2960 typeId = class_2960.method_12829(key);
            class_9331<?> type = typeId == null ? null : class_7923.field_49658.method_10223(typeId);
            if (type != null) stack.components.put(type, class_9279.method_57456(saved.method_10562(key)));
        }
        return stack;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
