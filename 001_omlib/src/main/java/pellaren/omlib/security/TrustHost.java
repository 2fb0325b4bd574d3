/*
 * Lets a host meet the ownership contract by keeping all owner state in one trust manager. Every
 * owner read, claim, set and clear is forwarded to it, so implementers supply only the manager,
 * position and settings.
 */
package pellaren.omlib.security;

import pellaren.omlib.core.security.PlayerIdentity;
import pellaren.omlib.core.security.TrustManager;

import org.jetbrains.annotations.Nullable;

/**
 * A host that owns a {@link TrustManager}; owner lookups and claims delegate to it.
 */
public interface TrustHost extends OwnedHost {

    TrustManager getTrustManager();

    @Override
    @Nullable
    default PlayerIdentity getOwner() {
        return getTrustManager().getOwner();
    }

    @Override
    default boolean claim(PlayerIdentity player) {
        return getTrustManager().claim(player);
    }

    @Override
    default void setOwner(PlayerIdentity owner) {
        getTrustManager().setOwner(owner);
    }

    @Override
    default void clearOwner() {
        getTrustManager().clearOwner();
    }
}
