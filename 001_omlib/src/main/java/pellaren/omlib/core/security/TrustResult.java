package pellaren.omlib.core.security;

/**
 * Outcomes of a trust-list mutation.
 */
public enum TrustResult {
    /**
     * Every value except SUCCESS leaves the trust state unchanged.
     */
    SUCCESS, NO_PERMISSION, NOT_FOUND, ALREADY_TRUSTED, IS_OWNER, OUT_OF_RANGE
}
