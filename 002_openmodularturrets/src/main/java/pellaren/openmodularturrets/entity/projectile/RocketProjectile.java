package pellaren.openmodularturrets.entity.projectile;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;

import pellaren.openmodularturrets.config.OMTConfig;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.registry.ModDamageTypes;

import org.jetbrains.annotations.Nullable;

/**
 * No-gravity round that can home on a target. It explodes on any block hit, or on hitting a
 * damageable entity.
 */
public class RocketProjectile extends TurretProjectile {

    private static final double RADIUS = 5.0;

    /** Speed the rocket is re-aimed with each tick while homing. */
    private static final float HOMING_SPEED = 0.24f;

    @Nullable
    private class_1297 target;

    public RocketProjectile(class_1299<? extends RocketProjectile> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Locks the rocket onto an entity, so it steers toward it as it flies. While homing is enabled,
     * a rocket without a living target is removed.
     */
    public void setTarget(@Nullable class_1297 target) {
        this.target = target;
    }

    @Override
    protected TurretType getTurretType() {
        return TurretType.ROCKET_TURRET;
    }

    @Override
    public float getGravityEffect() {
        return 0.0f;
    }

    @Override
    public void method_5773() {
        // Homing runs before super's movement, so this tick already flies the new heading.
        if (!method_37908().method_8608() && OMTConfig.get().turrets.canRocketsHome) {
            // With homing on, a missing or dead target ends the rocket at once, even if setTarget
            // was never called. The aim point is 1.1 below the eye height, with speed reset to
            // HOMING_SPEED and zero spread.
            if (target == null || !target.method_5805()) {
                method_31472();
                return;
            }
            // Aim a little below the target's eye height.
            method_7485(
                    target.method_23317() - method_23317(),
                    target.method_23318() + target.method_5751() - 1.1f - method_23318(),
                    target.method_23321() - method_23321(),
                    HOMING_SPEED,
                    0.0f);
        }

        if (method_37908().method_8608()) {
            // The loop runs 0 to 20 inclusive, so 21 particles per tick, each jittered around the
            // position.
            for (int i = 0; i <= 20; i++) {
                method_37908().method_8406(class_2398.field_11251,
                        method_23317() + field_5974.method_43059() / 10.0,
                        method_23318() + field_5974.method_43059() / 10.0,
                        method_23321() + field_5974.method_43059() / 10.0,
                        0.0, 0.0, 0.0);
            }
        }
        super.method_5773();
    }

    private void explode() {
        boolean destroyBlocks = OMTConfig.get().turrets.canRocketsDestroyBlocks;
        explodeHere(destroyBlocks ? 2.3f : 0.1f,
                destroyBlocks ? class_1937.class_7867.field_40891 : class_1937.class_7867.field_40888);

        // Every entity in range is considered. The dragon case is checked before canDamage.
        for (class_1309 entity : method_37908().method_18467(class_1309.class, method_5829().method_1014(RADIUS))) {
            int damage = damageWithAmp(baseDamage(), entity);
            // The dragon's health is cut directly instead of through hurt(), so the hit handler is
            // not told about it.
            if (OMTConfig.get().turrets.canRocketsHurtEnderDragon && entity instanceof class_1510 dragon) {
                dragon.method_6033(dragon.method_6032() - damage);
                dragon.field_6008 = 0;
            } else if (canDamage(entity)) {
                hurt(entity, ModDamageTypes.ROCKET, damage);
            }
        }
        method_31472();
    }

    @Override
    protected void onHitEntity(class_1297 target) {
        // Block hits always explode. Entity hits explode only on a damageable target.
        if (canDamage(target)) {
            explode();
        }
    }

    @Override
    protected void onHitBlock(class_2680 state, class_2338 pos) {
        explode();
    }
}
