// Stand-in for Fabric API's BlockApiLookup: finds an API object (e.g. a storage) for a block
// position and a context (e.g. a side), from providers registered per block entity type.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class BlockApiLookup<A, C> {
    private static final Map<class_2960, BlockApiLookup<?, ?>> LOOKUPS = new HashMap<>();

    private final Map<class_2591<?>, BiFunction<class_2586, C, A>> providers = new HashMap<>();

    private BlockApiLookup() {
    }

    /** The lookup with this id, created on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <A, C> BlockApiLookup<A, C> get(class_2960 id, Class<A> apiClass,
            Class<C> contextClass) {
        // apiClass and contextClass are ignored; Fabric API throws when an id is reused with other
        // classes.
        return (BlockApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, key -> new BlockApiLookup<>());
    }

    @Nullable
    public A find(class_1937 world, class_2338 pos, C context) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity == null) {
            return null;
        }
        BiFunction<class_2586, C, A> provider = providers.get(blockEntity.method_11017());
        return provider == null ? null : provider.apply(blockEntity, context);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, @Nullable A> provider,
            class_2591<T> blockEntityType) {
        providers.put(blockEntityType, (blockEntity, context) -> provider.apply((T) blockEntity, context));
    }
}
