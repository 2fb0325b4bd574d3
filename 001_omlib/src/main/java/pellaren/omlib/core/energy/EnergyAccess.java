package pellaren.omlib.core.energy;

/**
 * Access point through which energy is moved into and out of a holder.
 */
public interface EnergyAccess {

    /**
     * The energy currently held.
     */
    long getAmount();

    /**
     * The most energy this access point can hold.
     */
    long getCapacity();

    /**
     * Accepts energy, returning how much was taken in.
     *
     * @param simulate when set, nothing is stored; only the amount that would be accepted is returned
     */
    long insert(long amount, boolean simulate);

    /**
     * Gives energy out, returning how much was removed.
     *
     * @param simulate when set, nothing is removed; only the amount that would be removed is returned
     */
    long extract(long amount, boolean simulate);
}
