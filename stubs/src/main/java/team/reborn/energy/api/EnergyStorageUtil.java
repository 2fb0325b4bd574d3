// Stand-in for Team Reborn Energy's EnergyStorageUtil: moving energy between two storages.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

import org.jetbrains.annotations.Nullable;

public final class EnergyStorageUtil {
    private EnergyStorageUtil() {
    }

    /**
     * Moves up to {@code maxAmount} from {@code from} to {@code to} in a transaction nested in
     * {@code transaction} (an outer one when null) and returns the amount moved. Moves nothing
     * when either side is null or the extraction cannot match what was accepted.
     */
    public static long move(@Nullable EnergyStorage from, @Nullable EnergyStorage to, long maxAmount,
            @Nullable TransactionContext transaction) {
        if (from == null || to == null) {
            return 0;
        }
        StoragePreconditions.notNegative(maxAmount);
        try (Transaction move = Transaction.openNested(transaction)) {
            long available;
            // A trial extraction, always rolled back, bounds what is offered to the target.
            try (Transaction trial = move.openNested()) {
                available = from.extract(maxAmount, trial);
            }
            long accepted = to.insert(available, move);
            if (accepted > 0 && from.extract(accepted, move) == accepted) {
                move.commit();
                return accepted;
            }
        }
        return 0;
    }
}
