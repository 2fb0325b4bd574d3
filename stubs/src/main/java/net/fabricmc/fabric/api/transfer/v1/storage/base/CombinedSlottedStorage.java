// Stand-in for Fabric Transfer API's CombinedSlottedStorage: several slotted storages seen as one,
// slots numbered on from part to part; inserts and extracts go through the parts in order.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public class CombinedSlottedStorage<T, S extends SlottedStorage<T>> implements SlottedStorage<T> {
    public final List<S> parts;

    public CombinedSlottedStorage(List<S> parts) {
        this.parts = parts;
    }

    @Override
    public boolean supportsInsertion() {
        return parts.stream().anyMatch(SlottedStorage::supportsInsertion);
    }

    @Override
    public long insert(T resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notNegative(maxAmount);
        long amount = 0;
        for (S part : parts) {
            amount += part.insert(resource, maxAmount - amount, transaction);
            if (amount == maxAmount) {
                break;
            }
        }
        return amount;
    }

    @Override
    public boolean supportsExtraction() {
        return parts.stream().anyMatch(SlottedStorage::supportsExtraction);
    }

    @Override
    public long extract(T resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notNegative(maxAmount);
        long amount = 0;
        for (S part : parts) {
            amount += part.extract(resource, maxAmount - amount, transaction);
            if (amount == maxAmount) {
                break;
            }
        }
        return amount;
    }

    @Override
    public Iterator<StorageView<T>> iterator() {
        // Copies every view into a list at once, so the set of views is fixed when iteration
        // starts; Fabric API's iterator walks the parts lazily.
        List<StorageView<T>> views = new ArrayList<>();
        parts.forEach(part -> part.forEach(views::add));
        return views.iterator();
    }

    @Override
    public int getSlotCount() {
        return parts.stream().mapToInt(SlottedStorage::getSlotCount).sum();
    }

    @Override
    public SingleSlotStorage<T> getSlot(int slot) {
        int index = slot;
        for (S part : parts) {
            if (index < part.getSlotCount()) {
                return part.getSlot(index);
            }
            index -= part.getSlotCount();
        }
        throw new IndexOutOfBoundsException(slot);
    }
}
