/*
 * Turns an ItemAccess, which is a slot window over a container plus insert and extract predicates,
 * into a Fabric slotted storage. For a LargeStackContainer, each window slot becomes a LargeSlot
 * that reads and writes the container directly, so the container's slot limit and validity check
 * apply. Any other container reuses Fabric's InventoryStorage slots wrapped in FilteredSlot. Both
 * paths join the slots in a CombinedSlottedStorage, so container slot firstSlot becomes index 0.
 */
package pellaren.omlib.platform.fabric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.item.base.SingleStackStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.CombinedSlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

import pellaren.omlib.inventory.ItemAccess;
import pellaren.omlib.inventory.LargeStackContainer;

/** Exposes {@link ItemAccess} slots through Fabric Transfer with filtered access. */
public final class FabricItemStorages {
    private FabricItemStorages() {
    }

    /** Exposes only the slot range in this access, renumbered from zero. */
    public static SlottedStorage<ItemVariant> of(ItemAccess access) {
        // Large-stack containers skip InventoryStorage, so each slot's capacity comes from the
        // container's getSlotLimit.
        if (access.container() instanceof LargeStackContainer large) {
            final List<SingleSlotStorage<ItemVariant>> slots = new ArrayList<>(access.slotCount());
            // Example: firstSlot 3 and slotCount 2 wrap container slots 3 and 4, which are exposed
            // as indices 0 and 1.
            for (int slot = access.firstSlot();
                    slot < access.firstSlot() + access.slotCount(); slot++) {
                slots.add(new LargeSlot(large, slot, access.canInsert(), access.canExtract()));
            }
            return new CombinedSlottedStorage<>(slots);
        }

        // A null direction gives every slot of the container without sided filtering. The sublist
        // then cuts out the window, and it throws if the window runs past the container's size.
        final SlottedStorage<ItemVariant> whole = InventoryStorage.of(access.container(), null);
        final var slots = whole.getSlots().subList(access.firstSlot(),
                access.firstSlot() + access.slotCount());
        return new CombinedSlottedStorage<>(slots
                .stream()
                .map(slot -> new FilteredSlot(slot, access.canInsert(), access.canExtract()))
                .toList());
    }

    /**
     * Puts the access predicates in front of an underlying Fabric slot; every read passes straight
     * through to it.
     */
    private record FilteredSlot(SingleSlotStorage<ItemVariant> slot,
                                Predicate<class_1799> canInsert,
                                Predicate<class_1799> canExtract)
            implements SingleSlotStorage<ItemVariant> {
        @Override
        public long insert(ItemVariant resource, long maxAmount,
                TransactionContext transaction) {
            // A rejected item returns 0 without calling the slot, so the slot does not see the
            // transaction at all.
            if (!canInsert.test(resource.toStack())) {
                return 0L;
            }
            return slot.insert(resource, maxAmount, transaction);
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount,
                TransactionContext transaction) {
            return canExtract.test(resource.toStack())
                    ? slot.extract(resource, maxAmount, transaction)
                    : 0L;
        }

        @Override
        public boolean isResourceBlank() {
            return slot.isResourceBlank();
        }

        @Override
        public ItemVariant getResource() {
            return slot.getResource();
        }

        @Override
        public long getAmount() {
            return slot.getAmount();
        }

        @Override
        public long getCapacity() {
            return slot.getCapacity();
        }
    }

    /**
     * SingleStackStorage handles amounts, snapshots and rollback; this subclass supplies only the
     * stack, the rules and the limit for one container slot.
     */
    private static final class LargeSlot extends SingleStackStorage {
        private final LargeStackContainer container;
        private final int slot;
        private final Predicate<class_1799> canInsert;
        private final Predicate<class_1799> canExtract;

        LargeSlot(LargeStackContainer container, int slot,
                Predicate<class_1799> canInsert, Predicate<class_1799> canExtract) {
            this.container = container;
            this.slot = slot;
            this.canInsert = canInsert;
            this.canExtract = canExtract;
        }

        @Override
        protected class_1799 getStack() {
            return container.method_5438(slot);
        }

        @Override
        protected void setStack(class_1799 stack) {
            container.method_5447(slot, stack);
        }

        @Override
        protected boolean canInsert(ItemVariant variant) {
            final class_1799 stack = variant.toStack();
            // The item must pass both the access predicate and the container's own validity check
            // for this slot.
            return canInsert.test(stack) && container.method_5437(slot, stack);
        }

        @Override
        protected boolean canExtract(ItemVariant variant) {
            return canExtract.test(variant.toStack());
        }

        @Override
        protected int getCapacity(ItemVariant variant) {
            // Capacity is asked of the container for this slot and item rather than taken from the
            // stack.
            return container.getSlotLimit(slot, variant.toStack());
        }

        @Override
        protected void onFinalCommit() {
            // Marks the container changed once, when the outermost transaction commits, rather
            // than on every nested step.
            container.method_5431();
        }
    }
}
