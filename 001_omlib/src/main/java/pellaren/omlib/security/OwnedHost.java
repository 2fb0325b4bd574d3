package pellaren.omlib.security;

import net.minecraft.class_2338;

import pellaren.omlib.core.security.PlayerIdentity;

import org.jetbrains.annotations.Nullable;

/**
 * A host that can be claimed by a player.
 */
public interface OwnedHost {

    class_2338 getBlockPos();

    OwnershipSettings ownershipSettings();

    @Nullable
    PlayerIdentity getOwner();

    /**
     * Returns whether the claim succeeded; setOwner, by contrast, assigns without any claim rules.
     */
    boolean claim(PlayerIdentity identity);

    void setOwner(PlayerIdentity owner);

    void clearOwner();
}
