/*
 * Grenade ammunition with slight gravity that explodes on a fuse rather than on contact. A block
 * hit stops it. The first damageable entity hit bounces it up and resets its age so the fuse runs
 * out soon after. The blast hurts damageable living entities nearby, splitting the damage into a
 * normal part and an armour-bypassing part.
 */
package pellaren.openmodularturrets.entity.projectile;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3856;

import pellaren.openmodularturrets.config.OMTConfig;
import pellaren.openmodularturrets.core.turret.ProjectileMath;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.registry.ModDamageTypes;
import pellaren.openmodularturrets.registry.ModItems;

import org.jetbrains.annotations.NotNull;

public class GrenadeProjectile extends TurretProjectile implements class_3856 {

    /**
     * Age at which the tick check explodes the grenade, ahead of the base class removing shots
     * older than 40 ticks.
     */
    private static final int FUSE_TICKS = 29;
    /**
     * After an entity hit the age restarts here, so the blast comes four ticks later (25 to 29)
     * whatever the age was at impact.
     */
    private static final int TICKS_AFTER_ENTITY_HIT = 25;
    private static final double RADIUS = 3.0;

    private boolean hitEntity;

    public GrenadeProjectile(class_1299<? extends GrenadeProjectile> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public @NotNull class_1799 method_7495() {
        return new class_1799(ModItems.AMMO_GRENADE);
    }

    @Override
    protected TurretType getTurretType() {
        return TurretType.GRENADE_TURRET;
    }

    @Override
    public float getGravityEffect() {
        return 0.03f;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_31481() && !method_37908().method_8608() && field_6012 >= FUSE_TICKS) {
            explode();
        }
    }

    private void explode() {
        boolean destroyBlocks = OMTConfig.get().turrets.canGrenadesDestroyBlocks;
        // The config flag picks both the power (1.4 or 0.1) and the interaction mode.
        explodeHere(destroyBlocks ? 1.4f : 0.1f,
                destroyBlocks ? class_1937.class_7867.field_40891 : class_1937.class_7867.field_40888);

        for (class_1309 target : method_37908().method_18467(class_1309.class, method_5829().method_1014(RADIUS))) {
            if (canDamage(target)) {
                int damage = damageWithAmp(baseDamage(), target);
                ProjectileMath.Split split = ProjectileMath.grenadeSplit(damage);
                hurt(target, ModDamageTypes.GRENADE, split.normal());
                hurt(target, ModDamageTypes.GRENADE_ARMOR_BYPASS, split.armorBypass());
            }
        }
        method_31472();
    }

    @Override
    protected void onHitEntity(class_1297 target) {
        if (hitEntity || !canDamage(target)) {
            return;
        }

        class_243 motion = method_18798();
        // Horizontal speed is cut to a fifth and vertical speed is scaled by 1.2, so for example
        // (1, -0.5, 0) becomes (0.2, -0.6, 0).
        method_18800(motion.field_1352 * 0.2, motion.field_1351 * 1.2, motion.field_1350 * 0.2);
        field_6007 = true;

        // Later entity hits return early, so the bounce and the fuse reset happen only once.
        hitEntity = true;
        field_6012 = TICKS_AFTER_ENTITY_HIT;
    }

    @Override
    protected void onHitBlock(class_2680 state, class_2338 pos) {
        // The base tick moves the shot by the velocity the hit left, so zeroing it here stops the
        // grenade in place this tick.
        method_18799(class_243.field_1353);
    }

    @Override
    protected boolean isImmuneToExplosions() {
        return true;
    }
}
