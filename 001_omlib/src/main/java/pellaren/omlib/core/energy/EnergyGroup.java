package pellaren.omlib.core.energy;

/**
 * Energy access spanning a group of member stores.
 */
public interface EnergyGroup extends EnergyAccess {

    /**
     * Places {@code amount} energy into the group's member stores.
     *
     * @param inserter how energy is put into each member store
     */
    long fill(long amount, StoreInserter inserter);

    /**
     * Places energy in one member store on behalf of a group placement, returning how much that store accepted.
     */
    @FunctionalInterface
    interface StoreInserter {

        /**
         * Receives one member store and the share meant for it; the return value counts toward
         * what the group placement reports as placed.
         */
        long insert(EnergyStore store, long amount);
    }
}
