package pellaren.openmodularturrets.api.weapon;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.entity.projectile.TurretProjectile;

import org.jetbrains.annotations.Nullable;

/**
 * Add-on hooks for weapons that fire turret projectiles.
 */
public interface ProjectileWeapon {

    /** Told about each entity a projectile damages, once per entity. */
    @FunctionalInterface
    interface HitHandler {
        /**
         * @param base the projectile's turret base, or null when it is unknown, unloaded or gone
         */
        void onHit(class_3218 level, TurretProjectile projectile, @Nullable TurretBaseBlockEntity base,
                   class_1297 target);
    }
}
