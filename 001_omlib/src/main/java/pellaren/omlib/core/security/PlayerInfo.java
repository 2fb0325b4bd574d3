package pellaren.omlib.core.security;

import java.util.UUID;

/**
 * Enough information about a player to make access decisions without reaching for platform classes.
 */
public record PlayerInfo(UUID uuid, String name, boolean operator) {

    /**
     * This player as a trust-list subject.
     */
    public PlayerIdentity identity() {
        // The operator flag does not carry over into the identity.
        return new PlayerIdentity(uuid, name);
    }
}
