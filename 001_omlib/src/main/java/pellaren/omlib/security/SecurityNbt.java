/*
 * Writes a trust manager's owner and trusted-player list into a compound tag and reads them back
 * into the manager. Each identity is a compound holding a UUID and a name, and each trusted entry
 * stores its access-level name alongside them. Loading drops entries without a readable UUID, so a
 * save followed by a load keeps only well-formed records.
 */
package pellaren.omlib.security;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2499;

import pellaren.omlib.compat.nbt.NbtCompat;
import pellaren.omlib.core.security.AccessLevel;
import pellaren.omlib.core.security.PlayerIdentity;
import pellaren.omlib.core.security.TrustManager;
import pellaren.omlib.core.security.TrustedPlayer;

/**
 * Persists a {@link TrustManager} to and from NBT. Uses the cross-version compat layer.
 */
public final class SecurityNbt {

    private static final String OWNER = "Owner";
    private static final String TRUSTED_PLAYERS = "TrustedPlayers";

    private SecurityNbt() {
    }

    /**
     * The owner key is written only when an owner exists, while the trusted list is always
     * written, even when it is empty.
     */
    public static void save(TrustManager manager, class_2487 tag) {
        if (manager.getOwner() != null) {
            tag.method_10566(OWNER, saveIdentity(manager.getOwner()));
        }
        tag.method_10566(TRUSTED_PLAYERS, saveTrustedPlayers(manager.getTrustedPlayers()));
    }

    /**
     * Serializes a trusted-player list to a {@link class_2499}.
     */
    public static class_2499 saveTrustedPlayers(List<TrustedPlayer> trustedPlayers) {
        class_2499 trusted = new class_2499();
        for (TrustedPlayer entry : trustedPlayers) {
            class_2487 entryTag = saveIdentity(entry.getIdentity());
            // The access level sits on the same compound as the identity fields rather than in a
            // nested tag, so each entry stays a flat record.
            entryTag.method_10582("AccessLevel", entry.getAccessLevel().getSerializedName());
            trusted.add(entryTag);
        }
        return trusted;
    }

    /** Deserializes a trusted-player list from NBT, tolerating malformed entries. */
    public static List<TrustedPlayer> loadTrustedPlayers(class_2499 trusted) {
        List<TrustedPlayer> entries = new ArrayList<>();
        for (int i = 0; i < trusted.size(); i++) {
            class_2487 entryTag = NbtCompat.getCompound(trusted, i);
            PlayerIdentity identity = loadIdentity(entryTag);
            if (identity == null) {
                continue; // skip malformed entries.
            }
            // An access-level name that is missing or not recognized falls back to NONE, and the
            // entry is kept rather than dropped.
            AccessLevel level = AccessLevel.bySerializedName(
                    NbtCompat.getString(entryTag, "AccessLevel", ""), AccessLevel.NONE);
            entries.add(new TrustedPlayer(identity, level));
        }
        return entries;
    }

    public static void load(TrustManager manager, class_2487 tag) {
        // Without an owner compound the manager is loaded with a null owner, so a tag saved with
        // no owner restores to no owner.
        PlayerIdentity owner = NbtCompat.hasCompound(tag, OWNER)
                ? loadIdentity(NbtCompat.getCompound(tag, OWNER)) : null;
        manager.load(owner, loadTrustedPlayers(NbtCompat.getCompoundList(tag, TRUSTED_PLAYERS)));
    }

    private static class_2487 saveIdentity(PlayerIdentity identity) {
        class_2487 tag = new class_2487();
        NbtCompat.putUuid(tag, "UUID", identity.uuid());
        tag.method_10582("Name", identity.name());
        return tag;
    }

    private static PlayerIdentity loadIdentity(class_2487 tag) {
        UUID uuid = NbtCompat.getUuid(tag, "UUID");
        // A missing name does not reject the identity; only the UUID decides whether the entry is
        // valid.
        return uuid == null ? null : new PlayerIdentity(uuid, NbtCompat.getString(tag, "Name", ""));
    }
}
