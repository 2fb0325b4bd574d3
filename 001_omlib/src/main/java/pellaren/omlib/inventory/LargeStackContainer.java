package pellaren.omlib.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

/**
 * Implemented by inventories that hold more than a vanilla stack per slot.
 */
public interface LargeStackContainer extends class_1263 {

    /** The maximum count for {@code stack} in {@code slot}. */
    int getSlotLimit(int slot, class_1799 stack);
}
