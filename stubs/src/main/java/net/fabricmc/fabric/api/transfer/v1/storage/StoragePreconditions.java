// Stand-in for Fabric Transfer API's StoragePreconditions: argument checks for storage calls.
package net.fabricmc.fabric.api.transfer.v1.storage;

/**
 * Fabric API's class also has a separate notBlank check, which this stub lacks.
 */
public final class StoragePreconditions {
    private StoragePreconditions() {
    }

    public static void notNegative(long amount) {
        if (amount < 0) {
            throw new IllegalArgumentException("Amount may not be negative, but it is: " + amount);
        }
    }

    public static void notBlankNotNegative(TransferVariant<?> variant, long amount) {
        if (variant.isBlank()) {
            throw new IllegalArgumentException("Resource may not be blank");
        }
        notNegative(amount);
    }
}
