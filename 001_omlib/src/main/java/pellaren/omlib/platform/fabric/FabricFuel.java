/*
 * Answers furnace fuel questions from Fabric's FuelRegistry and ignores the level argument; an
 * empty stack gives 0 ticks and an empty remainder.
 */
package pellaren.omlib.platform.fabric;

import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import pellaren.omlib.platform.Fuel;

/** Looks up furnace fuel through Fabric's static fuel registry. */
public final class FabricFuel implements Fuel {
    @Override
    public int burnTime(class_1937 level, class_1799 stack) {
        if (stack.method_7960()) {
            return 0;
        }
        final Integer ticks = FuelRegistry.INSTANCE.get(stack.method_7909());
        // A missing registry entry gives 0, and a negative registered value is clamped to 0.
        return ticks == null ? 0 : Math.max(0, ticks);
    }

    @Override
    public class_1799 remainder(class_1799 fuel) {
        return fuel.method_7960() ? class_1799.field_8037 : fuel.method_7909().getRecipeRemainder(fuel);
    }
}
