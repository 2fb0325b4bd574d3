/*
 * Adapts OMLib energy access to Team Reborn Energy storage so external transfers take part in
 * Fabric transactions. A store gets one cached adapter that measures a transfer, saves the current
 * amount as a snapshot, and only then applies it, so an aborted transaction restores the amount. A
 * group gets a fresh insert-only adapter that spreads insertion over its member stores through
 * their cached adapters, so every member joins the same transaction.
 */
package pellaren.omlib.platform.fabric;

import com.google.common.collect.MapMaker;

import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;

import pellaren.omlib.core.energy.EnergyAccess;
import pellaren.omlib.core.energy.EnergyGroup;
import pellaren.omlib.core.energy.EnergyStore;

import team.reborn.energy.api.EnergyStorage;

/** Live adapters over OMLib energy access through Team Reborn Energy. */
public final class FabricEnergyStorages {
    /**
     * Weak keys and values let an adapter and its store be collected once nothing else holds them,
     * and under weak keys Guava compares keys by identity.
     */
    private static final Map<EnergyStore, StoreStorage> STORES = new MapMaker().weakKeys()
            .weakValues().makeMap();

    private FabricEnergyStorages() {
    }

    /** Stores reuse one cached adapter each; groups get a fresh insert-only adapter. */
    public static EnergyStorage of(EnergyAccess access) {
        if (access instanceof EnergyStore store) {
            // One adapter per store keeps a single snapshot per store within a transaction,
            // because snapshots belong to the participant instance.
            return STORES.computeIfAbsent(store, StoreStorage::new);
        }
        if (access instanceof EnergyGroup group) {
            return new GroupStorage(group);
        }
        throw new IllegalArgumentException(
                "No Team Reborn Energy adapter for " + access.getClass());
    }

    private static final class StoreStorage extends SnapshotParticipant<Long>
            implements EnergyStorage {
        private final EnergyStore store;

        StoreStorage(EnergyStore store) {
            this.store = store;
        }

        @Override
        public boolean supportsInsertion() {
            return store.getMaxInsert() > 0L;
        }

        @Override
        public long insert(long maxAmount, TransactionContext transaction) {
            StoragePreconditions.notNegative(maxAmount);
            // The true call sizes the transfer, and only that amount goes to the false call. For
            // example, asking 100 with room for 30 gives 30, and then 30 is applied.
            final long inserted = store.insert(maxAmount, true);
            if (inserted > 0L) {
                // The snapshot must be saved before the change, so that it holds the amount from
                // before this insert.
                updateSnapshots(transaction);
                store.insert(inserted, false);
            }
            return inserted;
        }

        @Override
        public boolean supportsExtraction() {
            return store.getMaxExtract() > 0L;
        }

        @Override
        public long extract(long maxAmount, TransactionContext transaction) {
            StoragePreconditions.notNegative(maxAmount);
            final long extracted = store.extract(maxAmount, true);
            if (extracted > 0L) {
                updateSnapshots(transaction);
                store.extract(extracted, false);
            }
            return extracted;
        }

        @Override
        public long getAmount() {
            return store.getAmount();
        }

        @Override
        public long getCapacity() {
            return store.getCapacity();
        }

        /**
         * The snapshot is only the stored amount, so a rollback restores the amount and nothing
         * else.
         */
        @Override
        protected Long createSnapshot() {
            return store.getAmount();
        }

        @Override
        protected void readSnapshot(Long snapshot) {
            // Rollback restores the saved amount through drain or generate, so onChange runs as it
            // did for the change undone.
            store.drain(store.getAmount() - snapshot);
            // Example: saved 40 and now 70, so drain gets 30 and leaves 40, and generate then gets
            // 0.
            store.generate(snapshot - store.getAmount());
        }
    }

    /**
     * Insert-only adapter over a group; it keeps no state of its own and is rebuilt on each call
     * to of.
     */
    private static final class GroupStorage implements EnergyStorage {
        private final EnergyGroup group;

        GroupStorage(EnergyGroup group) {
            this.group = group;
        }

        @Override
        public long insert(long maxAmount, TransactionContext transaction) {
            StoragePreconditions.notNegative(maxAmount);
            // The group decides how the amount is split. Each share goes through that member's
            // cached adapter in the same transaction, so an aborted transfer rolls back every
            // member it touched.
            return group.fill(maxAmount, (store, amount) ->
                    of(store).insert(amount, transaction));
        }

        @Override
        public boolean supportsExtraction() {
            return false;
        }

        @Override
        public long extract(long maxAmount, TransactionContext transaction) {
            return 0L;
        }

        @Override
        public long getAmount() {
            return group.getAmount();
        }

        @Override
        public long getCapacity() {
            return group.getCapacity();
        }
    }
}
