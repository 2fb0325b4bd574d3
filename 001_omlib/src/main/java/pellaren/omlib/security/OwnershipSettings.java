package pellaren.omlib.security;

/**
 * Configuration lookups a claim needs.
 */
public interface OwnershipSettings {

    /**
     * Both flags are read on every call, so changes to the settings take effect without rebuilding
     * dependents.
     */
    boolean operatorsCanAccessOwnedBlocks();

    boolean damageTrustedPlayers();

    /** Limit for claim spreading. */
    int claimSpreadLimit();

    /** Whether fake players may claim hosts. */
    boolean fakePlayersCanClaim();
}
