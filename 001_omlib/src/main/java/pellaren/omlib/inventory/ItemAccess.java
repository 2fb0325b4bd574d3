package pellaren.omlib.inventory;

import java.util.function.Predicate;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

/**
 * Access to a range of slots of a container, with predicate-based insertion and extraction
 * permissions.
 */
public record ItemAccess(
        class_1263 container,
        int firstSlot,
        int slotCount,
        Predicate<class_1799> canInsert,
        Predicate<class_1799> canExtract) {

    public static ItemAccess insertOnly(class_1263 container) {
        // Covers every slot of the container from slot 0; any stack may go in and nothing may be
        // taken out.
        return new ItemAccess(container, 0, container.method_5439(), stack -> true, stack -> false);
    }
}
