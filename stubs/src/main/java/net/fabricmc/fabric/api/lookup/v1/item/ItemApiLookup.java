// Stand-in for Fabric API's ItemApiLookup: finds an API object for an item stack and a context,
// from providers registered per item.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class ItemApiLookup<A, C> {
    private static final Map<class_2960, ItemApiLookup<?, ?>> LOOKUPS = new HashMap<>();

    private final Map<class_1792, ItemApiProvider<A, C>> providers = new HashMap<>();

    private ItemApiLookup() {
    }

    /** The lookup with this id, created on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <A, C> ItemApiLookup<A, C> get(class_2960 id, Class<A> apiClass,
            Class<C> contextClass) {
        // Classes ignored here; Fabric API throws when an id returns with other classes.
        return (ItemApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, key -> new ItemApiLookup<>());
    }

    @Nullable
    public A find(class_1799 stack, C context) {
        ItemApiProvider<A, C> provider = providers.get(stack.method_7909());
        return provider == null ? null : provider.find(stack, context);
    }

    public void registerForItems(ItemApiProvider<A, C> provider, class_1935... items) {
        for (class_1935 item : items) {
            providers.put(item.method_8389(), provider);
        }
    }

    @FunctionalInterface
    public interface ItemApiProvider<A, C> {
        @Nullable
        A find(class_1799 itemStack, C context);
    }
}
