package pellaren.omlib.core.energy;

/**
 * The concrete storage for energy.
 *
 * <p>{@link #insert}/{@link #extract} honour the per-operation rate limits. Management code uses {@link #generate},
 * {@link #consume} and {@link #drain}, which bypass them.</p>
 *
 * <p>Every change to the stored amount, except {@link #setAmountUnchecked}, runs the {@code onChange} callback.</p>
 */
public final class EnergyStore implements EnergyAccess {

    private final Runnable onChange;
    private long amount;
    private long capacity;
    private long maxInsert;
    private long maxExtract;

    public EnergyStore(long capacity, long maxInsert, long maxExtract, Runnable onChange) {
        // Negative settings are floored at zero, so a store built with capacity -5 holds nothing
        // and every insert returns 0.
        this.capacity = Math.max(0, capacity);
        this.maxInsert = Math.max(0, maxInsert);
        this.maxExtract = Math.max(0, maxExtract);
        this.onChange = onChange;
    }

    @Override
    public long getAmount() {
        return amount;
    }

    @Override
    public long getCapacity() {
        return capacity;
    }

    /**
     * The headroom left in this store, clamped at zero.
     */
    public long getFreeSpace() {
        // Clamped because setAmountUnchecked can push the amount above capacity; without the
        // clamp, free space would go negative and inserts would subtract energy.
        return Math.max(0, capacity - amount);
    }

    /**
     * The per-operation insert rate limit.
     */
    public long getMaxInsert() {
        return maxInsert;
    }

    /**
     * The per-operation extract rate limit.
     */
    public long getMaxExtract() {
        return maxExtract;
    }

    /**
     * Adjusts the capacity. Lowering it clamps the stored amount down to the new limit.
     */
    public void setCapacity(long capacity) {
        this.capacity = Math.max(0, capacity);
        if (amount > this.capacity) {
            amount = this.capacity;
            onChange.run();
        }
    }

    /**
     * Adjusts the per-operation insert rate limit without rebuilding the store.
     */
    public void setMaxInsert(long maxInsert) {
        this.maxInsert = Math.max(0, maxInsert);
    }

    /**
     * Adjusts the per-operation extract rate limit without rebuilding the store.
     */
    public void setMaxExtract(long maxExtract) {
        this.maxExtract = Math.max(0, maxExtract);
    }

    @Override
    public long insert(long maxAmount, boolean simulate) {
        // Takes the smallest of the rate limit, the request and the headroom. With maxInsert 100,
        // a request of 250 and 60 free, 60 goes in.
        long inserted = Math.min(maxInsert, Math.min(Math.max(0, maxAmount), getFreeSpace()));
        // Simulated or zero results leave the store untouched, so onChange fires only on a real
        // change.
        if (!simulate && inserted > 0) {
            amount += inserted;
            onChange.run();
        }
        return inserted;
    }

    @Override
    public long extract(long maxAmount, boolean simulate) {
        // With maxExtract 50, a request of 80 and 30 stored, 30 comes out; a negative request
        // gives 0.
        long extracted = Math.min(maxExtract, Math.min(Math.max(0, maxAmount), amount));
        if (!simulate && extracted > 0) {
            amount -= extracted;
            onChange.run();
        }
        return extracted;
    }

    /**
     * Generates energy, ignoring the insert rate limit.
     *
     * @return the amount actually generated, limited by remaining capacity
     */
    public long generate(long energy) {
        long added = Math.min(Math.max(0, energy), getFreeSpace());
        if (added > 0) {
            amount += added;
            onChange.run();
        }
        return added;
    }

    /**
     * Consumes the full amount at once, ignoring the extract rate limit.
     *
     * @return {@code true} if the full amount was consumed, {@code false} if there was not enough (nothing is consumed in that case)
     */
    public boolean consume(long energy) {
        // All or nothing: with 40 stored, consume(50) returns false and leaves the 40 in place.
        if (energy < 0 || amount < energy) {
            return false;
        }
        // A zero request succeeds without running onChange.
        if (energy > 0) {
            amount -= energy;
            onChange.run();
        }
        return true;
    }

    /**
     * Consumes up to the requested amount, ignoring the extract rate limit.
     *
     * @return the amount actually consumed, limited by what is stored
     */
    public long drain(long maxAmount) {
        long drained = Math.min(Math.max(0, maxAmount), amount);
        if (drained > 0) {
            amount -= drained;
            onChange.run();
        }
        return drained;
    }

    /**
     * Sets the amount directly. Unlike {@link #generate} and {@link #consume} this bypasses capacity entirely and does not run the
     * change callback.
     */
    public void setAmountUnchecked(long amount) {
        // Only negatives are floored; a value above capacity is kept as given.
        this.amount = Math.max(0, amount);
    }
}
