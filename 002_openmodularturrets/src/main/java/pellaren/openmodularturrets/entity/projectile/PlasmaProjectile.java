/*
 * Plasma ammunition with slight gravity. It bursts on a damageable entity or when it is close to a
 * struck block's centre, and otherwise expires. A burst steps the shot forward and stops it,
 * spawns particles through the server world, hurts damageable living entities in a small box with
 * normal and armour-bypassing damage, and removes the shot.
 */
package pellaren.openmodularturrets.entity.projectile;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import pellaren.openmodularturrets.core.turret.ProjectileMath;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.registry.ModDamageTypes;

public class PlasmaProjectile extends TurretProjectile {

    private static final int MAX_AGE = 30;
    private static final double RADIUS = 2.0;

    public PlasmaProjectile(class_1299<? extends PlasmaProjectile> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected TurretType getTurretType() {
        return TurretType.PLASMA_TURRET;
    }

    @Override
    public float getGravityEffect() {
        return 0.01f;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Strictly greater, so removal happens at age 31, ahead of the base class's 40-tick limit.
        if (!method_31481() && !method_37908().method_8608() && field_6012 > MAX_AGE) {
            method_31472();
        }
    }

    private void burst() {
        class_243 motion = method_18798();
        // Moves the shot 0.8 of one tick's motion ahead before the velocity is zeroed, so the
        // burst sits nearer the impact; for example, motion (1, 0, 0) shifts it 0.8 along x.
        this.method_5814(method_23317() + motion.field_1352 * 0.8, method_23318() + motion.field_1351 * 0.8,
                method_23321() + motion.field_1350 * 0.8);
        method_18799(class_243.field_1353);

        // Particles are spawned only when the level is a server world.
        if (method_37908() instanceof class_3218 serverLevel) {
            // Two particle types, 15 of each, with spread 1.0, 0.5, 1.0 and speed 0.2.
            serverLevel.method_14199(class_2398.field_11240, method_23317(), method_23318(), method_23321(), 15, 1.0,
                    0.5, 1.0, 0.2);
            serverLevel.method_14199(class_2398.field_11237, method_23317(), method_23318(), method_23321(), 15, 1.0,
                    0.5, 1.0, 0.2);
        }

        // Searched from the stepped-forward position, with the box grown by 2 on each side.
        for (class_1309 target : method_37908().method_18467(class_1309.class, method_5829().method_1014(RADIUS))) {
            if (canDamage(target)) {
                int damage = damageWithAmp(baseDamage(), target);
                ProjectileMath.Split split = ProjectileMath.plasmaSplit(damage);
                hurt(target, ModDamageTypes.PLASMA, split.normal());
                hurt(target, ModDamageTypes.PLASMA_ARMOR_BYPASS, split.armorBypass());
            }
        }
        method_31472();
    }

    @Override
    protected void onHitEntity(class_1297 target) {
        // A non-damageable entity leaves the shot flying.
        if (canDamage(target)) {
            burst();
        }
    }

    @Override
    protected void onHitBlock(class_2680 state, class_2338 pos) {
        // Bursts only within a squared distance of 0.5 from the block's centre. Otherwise the
        // projectile keeps flying through.
        if (method_5707(class_243.method_24953(pos)) <= 0.5) {
            burst();
        }
    }

    @Override
    protected boolean isImmuneToExplosions() {
        return true;
    }
}
