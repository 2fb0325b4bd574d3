/*
 * Converts a platform player into the library's identity records, taking the UUID and the
 * game-profile name through the version compat layer; info also records whether the player counts
 * as an operator.
 */
package pellaren.omlib.security;

import net.minecraft.class_1657;

import pellaren.omlib.compat.VersionCompat;
import pellaren.omlib.core.security.PlayerIdentity;
import pellaren.omlib.core.security.PlayerInfo;

/**
 * Adapts platform {@link class_1657}s into pure-Java identities.
 */
public final class PlayerAdapter {

    private PlayerAdapter() {
    }

    public static PlayerIdentity identity(class_1657 player) {
        return new PlayerIdentity(player.method_5667(), VersionCompat.profileName(player.method_7334()));
    }

    public static PlayerInfo info(class_1657 player) {
        return new PlayerInfo(player.method_5667(), VersionCompat.profileName(player.method_7334()),
                VersionCompat.isOwnerOperator(player));
    }
}
