/*
 * Machine gun ammunition with zero gravity effect. The first damageable entity the sweep finds
 * takes amped bullet damage and ends the shot, and non-damageable entities are passed by. A block
 * hit plays the hit sound and ends the shot.
 */
package pellaren.openmodularturrets.entity.projectile;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3419;

import pellaren.openmodularturrets.config.OMTConfig;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.registry.ModDamageTypes;
import pellaren.openmodularturrets.registry.ModSounds;

public class BulletProjectile extends TurretProjectile {

    public BulletProjectile(class_1299<? extends BulletProjectile> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected TurretType getTurretType() {
        return TurretType.MACHINE_GUN_TURRET;
    }

    @Override
    public float getGravityEffect() {
        return 0.0f;
    }

    @Override
    protected void onHitEntity(class_1297 target) {
        if (!canDamage(target)) {
            return;
        }
        hurt(target, ModDamageTypes.BULLET, damageWithAmp(baseDamage(), target));
        method_31472();
    }

    @Override
    protected void onHitBlock(class_2680 state, class_2338 pos) {
        // Pitch is a random value in [0, 1) plus 0.5, so it ranges from 0.5 to 1.5. The null
        // player excludes no listener.
        method_37908().method_8396(null, method_24515(), ModSounds.BULLET_HIT,
                class_3419.field_15256, (float) OMTConfig.get().turrets.turretSoundVolume,
                field_5974.method_43057() + 0.5f);
        method_31472();
    }
}
