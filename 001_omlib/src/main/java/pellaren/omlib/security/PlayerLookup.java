package pellaren.omlib.security;

import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.class_156;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import pellaren.omlib.OMLib;
import pellaren.omlib.compat.VersionCompat;
import pellaren.omlib.core.security.PlayerIdentity;

/**
 * Resolves a player name into a {@link PlayerIdentity}. Online players resolve instantly;
 * offline players are looked up through the cached profile on a background thread and the
 * result is delivered back on the server thread. Only one lookup per requester may be in flight.
 */
public final class PlayerLookup {

    /**
     * Holds requester UUIDs with a lookup in flight; concurrent because the background completion
     * removes entries off the server thread.
     */
    private static final Set<UUID> PENDING = ConcurrentHashMap.newKeySet();

    private PlayerLookup() {
    }

    /**
     * Resolves {@code name}, invoking {@code result} on the server thread.
     *
     * @return {@code true} if the lookup was started (or resolved), {@code false} if this
     *     requester already has a lookup pending. {@code result} is invoked exactly once
     *     when a started lookup completes; a refused lookup never calls it.
     */
    public static boolean findByName(MinecraftServer server, class_3222 requester, String name,
            Consumer<Optional<PlayerIdentity>> result) {
        // Online players skip the async path and the pending check, so result runs synchronously
        // on the caller's thread.
        class_3222 online = server.method_3760().method_14566(name);
        if (online != null) {
            result.accept(Optional.of(PlayerAdapter.identity(online)));
            return true;
        }
        UUID requesterId = requester.method_5667();
        // Refuses a second offline lookup from the same requester until the first completes.
        if (!PENDING.add(requesterId)) {
            return false;
        }
        CompletableFuture.supplyAsync(
                        () -> VersionCompat.cachedProfile(server, name), class_156.method_18349())
                .whenComplete((profile, error) -> {
                    // Cleared before delivering the result so the requester may start another
                    // lookup from inside the callback.
                    PENDING.remove(requesterId);
                    if (error != null) {
                        OMLib.LOGGER.warn("Looking up player {} failed", name, error);
                    }
                    // An unsuccessful name resolution is answered with an empty identity.
                    Optional<PlayerIdentity> found = error != null
                            ? Optional.empty()
                            : profile.filter(candidate -> VersionCompat.profileId(candidate) != null)
                            .map(PlayerLookup::identity);
                    // Marshals the callback back onto the server thread; the lookup itself ran on
                    // the background executor.
                    server.execute(() -> result.accept(found));
                });
        return true;
    }

    private static PlayerIdentity identity(GameProfile profile) {
        return new PlayerIdentity(VersionCompat.profileId(profile), VersionCompat.profileName(profile));
    }
}
