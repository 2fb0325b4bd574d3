package pellaren.omlib.platform;

import net.minecraft.class_1799;
import net.minecraft.class_1937;

/** Minecraft furnace fuel data; each implementation owns its fuel registry lookups. */
public interface Fuel {
    /** Furnace burn ticks for a stack, or 0 when it is not fuel. */
    int burnTime(class_1937 level, class_1799 stack);

    /** Stack left behind once this fuel burns out. */
    class_1799 remainder(class_1799 fuel);
}
