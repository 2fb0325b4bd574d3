package pellaren.omlib.core.security;

import java.util.Objects;
import java.util.UUID;

/**
 * A trust entry: which player, and their {@link AccessLevel}.
 *
 * <p>The name is refreshable metadata; the uuid identifies the player. The level is mutable so {@link TrustManager} can change it.</p>
 */
public final class TrustedPlayer {

    private PlayerIdentity identity;
    private AccessLevel accessLevel;

    public TrustedPlayer(PlayerIdentity identity, AccessLevel accessLevel) {
        this.identity = Objects.requireNonNull(identity, "identity");
        this.accessLevel = Objects.requireNonNull(accessLevel, "accessLevel");
    }

    public PlayerIdentity getIdentity() {
        return identity;
    }

    public UUID getUuid() {
        return identity.uuid();
    }

    public String getName() {
        return identity.name();
    }

    public AccessLevel getAccessLevel() {
        return accessLevel;
    }

    /**
     * Package-private so only classes in this package, such as TrustManager, can change levels;
     * TrustManager clamps them to its profile.
     */
    void setAccessLevel(AccessLevel accessLevel) {
        this.accessLevel = Objects.requireNonNull(accessLevel, "accessLevel");
    }

    /**
     * Replaces the identity with a renamed copy; the uuid stays the same.
     */
    void setName(String name) {
        this.identity = identity.withName(name);
    }

    /**
     * A fresh entry sharing the identity; later level or name changes on one do not affect the
     * other.
     */
    public TrustedPlayer copy() {
        return new TrustedPlayer(identity, accessLevel);
    }
}
