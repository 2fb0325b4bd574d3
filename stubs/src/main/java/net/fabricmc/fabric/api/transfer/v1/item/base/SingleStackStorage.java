// Stand-in for Fabric Transfer API's SingleStackStorage: a slot over one item stack that the
// subclass reads and writes; changes are snapshotted (as stack copies) for rollback.
package net.fabricmc.fabric.api.transfer.v1.item.base;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1799;

public abstract class SingleStackStorage extends SnapshotParticipant<class_1799>
        implements SingleSlotStorage<ItemVariant> {
    protected abstract class_1799 getStack();

    protected abstract void setStack(class_1799 stack);

    protected boolean canInsert(ItemVariant itemVariant) {
        return true;
    }

    protected boolean canExtract(ItemVariant itemVariant) {
        return true;
    }

    /** How many of this item the slot holds at most: by default the item's max stack size. */
    protected int getCapacity(ItemVariant itemVariant) {
        return itemVariant.toStack().method_7914();
    }

    @Override
    public boolean isResourceBlank() {
        return getStack().method_7960();
    }

    @Override
    public ItemVariant getResource() {
        return ItemVariant.of(getStack());
    }

    @Override
    public long getAmount() {
        return getStack().method_7960() ? 0 : getStack().method_7947();
    }

    @Override
    public long getCapacity() {
        return getCapacity(getResource());
    }

    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        class_1799 stack = getStack();
        if (!(stack.method_7960() || resource.matches(stack)) || !canInsert(resource)) {
            return 0;
        }
        int current = stack.method_7960() ? 0 : stack.method_7947();
        int inserted = (int) Math.min(maxAmount, Math.max(0, getCapacity(resource) - current));
        if (inserted > 0) {
            updateSnapshots(transaction);
            // Writes a new stack through setStack; Fabric API's version grows the held stack in
            // place, then calls setStack.
            setStack(resource.toStack(current + inserted));
        }
        return inserted;
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        class_1799 stack = getStack();
        if (!resource.matches(stack) || !canExtract(resource)) {
            return 0;
        }
        int extracted = (int) Math.min(maxAmount, stack.method_7947());
        if (extracted > 0) {
            updateSnapshots(transaction);
            int left = stack.method_7947() - extracted;
            setStack(left == 0 ? class_1799.field_8037 : stack.method_46651(left));
        }
        return extracted;
    }

    @Override
    protected class_1799 createSnapshot() {
        // Copies the stack and leaves the held one in the slot; Fabric API's version keeps the
        // held stack as the snapshot and puts a copy in the slot.
        return getStack().method_7972();
    }

    @Override
    protected void readSnapshot(class_1799 snapshot) {
        setStack(snapshot);
    }
}
