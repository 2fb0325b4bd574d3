// Stand-in for Fabric Transfer API's ContainerItemContext: where an item stack sits, so an item
// API (e.g. an energy item) can read it and write a changed item back into its slot.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

@FunctionalInterface
public interface ContainerItemContext {
    /** The slot the item is in. */
    SingleSlotStorage<ItemVariant> mainSlot();

    default ItemVariant getItemVariant() {
        return mainSlot().getResource();
    }

    default long getAmount() {
        return mainSlot().getAmount();
    }

    static ContainerItemContext ofSingleSlot(SingleSlotStorage<ItemVariant> slot) {
        return () -> slot;
    }

    /** A context over a copy of the stack that never changes: every insert and extract moves 0. */
    static ContainerItemContext withConstant(class_1799 stack) {
        ItemVariant variant = ItemVariant.of(stack);
        long amount = stack.method_7960() ? 0 : stack.method_7947();
        SingleSlotStorage<ItemVariant> slot = new SingleSlotStorage<>() {
            @Override
            public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                return 0;
            }

            @Override
            public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                return 0;
            }

            @Override
            public boolean isResourceBlank() {
                return variant.isBlank();
            }

            @Override
            public ItemVariant getResource() {
                return variant;
            }

            @Override
            public long getAmount() {
                return amount;
            }

            @Override
            public long getCapacity() {
                return amount;
            }
        };
        return () -> slot;
    }
}
