// Stand-in for Fabric API's FuelRegistry: furnace burn times in ticks, per item.
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1935;

import org.jetbrains.annotations.Nullable;

public final class FuelRegistry {
    public static final FuelRegistry INSTANCE = new FuelRegistry();

    private final Map<class_1792, Integer> burnTimes = new HashMap<>();

    private FuelRegistry() {
    }

    /** The burn time, or null for an item that is no fuel. */
    @Nullable
    public Integer get(class_1935 item) {
        return burnTimes.get(item.method_8389());
    }

    public void add(class_1935 item, Integer burnTime) {
        burnTimes.put(item.method_8389(), burnTime);
    }
}
