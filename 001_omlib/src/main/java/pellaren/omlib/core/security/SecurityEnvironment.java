package pellaren.omlib.core.security;

import java.util.Optional;
import java.util.UUID;

/**
 * The environment a {@link TrustManager} leans on for the inputs it cannot own itself: teams and server configuration.
 */
public interface SecurityEnvironment {

    /**
     * The name of the team a player belongs to, if any. The manager treats an empty name as "no team".
     */
    Optional<String> getTeam(UUID uuid, String name);

    /**
     * Whether server operators get access to owned machines.
     */
    boolean operatorsCanAccessOwnedBlocks();

    /**
     * Whether trust-listed players may be damaged.
     */
    boolean damageTrustedPlayers();
}
