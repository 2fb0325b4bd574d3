package pellaren.omlib.core.security;

import java.util.UUID;

/**
 * Who a player is, for ownership and trust lists: the uuid identifies them, the name is the last
 * one seen.
 */
public record PlayerIdentity(UUID uuid, String name) {

    /**
     * Whether this is the player with the given uuid; the name plays no part.
     */
    public boolean is(UUID uuid) {
        // An identity built with a null uuid throws here; a null argument gives false.
        return this.uuid.equals(uuid);
    }

    /**
     * The same player under another name.
     */
    public PlayerIdentity withName(String name) {
        // Same uuid, so is() still matches.
        return new PlayerIdentity(uuid, name);
    }
}
