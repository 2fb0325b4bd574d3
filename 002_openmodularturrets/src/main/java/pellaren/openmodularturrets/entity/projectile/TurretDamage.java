package pellaren.openmodularturrets.entity.projectile;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;
import net.minecraft.class_6025;
import net.minecraft.class_8110;

import pellaren.omlib.compat.VersionCompat;
import pellaren.omlib.core.security.PlayerInfo;
import pellaren.omlib.core.security.TrustManager;
import pellaren.omlib.item.OwnershipWandItem;
import pellaren.omlib.security.PlayerAdapter;
import pellaren.omlib.security.TrustHost;

import org.jetbrains.annotations.Nullable;

/**
 * Who turret damage may reach, and how it is dealt.
 */
public final class TurretDamage {

    private TurretDamage() {
    }

    /**
     * Whether a shot from the base at {@code basePos} may damage {@code target}. The base's trust
     * manager spares the players it protects from targeting, and tamed animals whose owner it
     * protects; a player holding the ownership wand is always spared. Without a base (unknown,
     * unloaded or no longer a trust host) nothing is spared.
     */
    public static boolean canDamage(class_1937 level, @Nullable class_2338 basePos, class_1297 target) {
        // The wand check comes before the base lookup, so a wand holder is spared even by a shot
        // with no base.
        if (target instanceof class_1657 player && player.method_6047().method_7909() instanceof OwnershipWandItem) {
            return false;
        }
        // A null, unloaded or non-trust-host base spares nobody except wand holders.
        if (basePos == null || !level.method_8477(basePos) || !(level.method_8321(basePos) instanceof TrustHost host)) {
            return true;
        }
        TrustManager trust = host.getTrustManager();
        if (target instanceof class_1657 player) {
            // For players, the trust manager's targeting protection alone decides.
            return !trust.isProtectedFromTargeting(PlayerAdapter.info(player));
        }
        // Tamed animals with no owner fall through and may be damaged.
        if (target instanceof class_6025 tamed) {
            UUID owner = VersionCompat.ownerUuid(tamed);
            if (owner != null) {
                // An owner who is not in this level is judged by uuid alone: no name, so no team,
                // and no operator rights.
                class_1657 online = level.method_18470(owner);
                PlayerInfo info = online != null ? PlayerAdapter.info(online) : new PlayerInfo(owner, "", false);
                return !trust.isProtectedFromTargeting(info);
            }
        }
        return true;
    }

    /**
     * Deals {@code amount} of damage type {@code type} to {@code target}, as a
     * {@link TurretDamageSource} carrying the base and looting level, with the projectile as the
     * direct source and no causing entity.
     */
    public static boolean hurt(class_1937 level, class_1297 target, class_5321<class_8110> type, float amount,
                               @Nullable class_1297 direct, @Nullable class_2338 basePos, int lootingLevel) {
        boolean hurt = VersionCompat.hurt(target,
                TurretDamageSource.of(level, type, direct, null, basePos, lootingLevel), amount);
        // No hurt cooldown after a turret hit, so a split hit's second part and the next shot both
        // land in full.
        if (target instanceof class_1309 living) {
            // The cooldown is cleared whether or not the hit landed.
            living.field_6008 = 0;
        }
        return hurt;
    }
}
