package pellaren.openmodularturrets.entity.projectile;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_8110;
import net.minecraft.class_8111;

import pellaren.omlib.compat.VersionCompat;
import pellaren.openmodularturrets.api.weapon.ProjectileWeapon;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.config.OMTConfig;
import pellaren.openmodularturrets.core.turret.ProjectileMath;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.core.world.Vector3;

import org.jetbrains.annotations.Nullable;

/**
 * Base class for turret projectiles. Handles lifetime, movement, gravity and the hit checks;
 * subclasses supply the damage and what happens on a hit.
 */
public abstract class TurretProjectile extends class_1676 {

    @Nullable
    private class_2338 basePos;
    /**
     * At 0, damageWithAmp returns the damage unchanged.
     */
    private int ampLevel;

    /** Disabled (-1) until a base is set. */
    private int lootingLevel = -1;

    @Nullable
    private ProjectileWeapon.HitHandler hitHandler;

    /**
     * Entities already reported to the hit handler, so each one is reported once per projectile.
     */
    @Nullable
    private Set<Integer> notifiedHits;

    protected TurretProjectile(class_1299<? extends TurretProjectile> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Amp and looting levels are read once here. Later changes on the base do not reach a
     * projectile already fired.
     */
    public void setBase(TurretBaseBlockEntity base) {
        this.basePos = base.method_11016();
        this.ampLevel = base.getLogic().getDamageAmpLevel();
        this.lootingLevel = base.getLogic().getLootingLevel(VersionCompat.maxLootingLevel(method_37908()));
    }

    /** Sets the handler that is told about this projectile's hits. */
    public void setHitHandler(@Nullable ProjectileWeapon.HitHandler hitHandler) {
        this.hitHandler = hitHandler;
    }

    protected abstract TurretType getTurretType();

    public abstract float getGravityEffect();

    protected abstract void onHitEntity(class_1297 target);

    protected abstract void onHitBlock(class_2680 state, class_2338 pos);

    @Override
    public void method_5773() {
        super.method_5773();
        // Hard lifetime: any projectile is removed once age passes 40, before the hit checks of
        // that tick.
        if (!method_37908().method_8608() && field_6012 > 40) {
            method_31472();
            return;
        }

        class_243 position = method_19538();
        class_243 motion = method_18798();

        if (!method_37908().method_8608()) {
            // The entity sweep reaches 1.2 times this tick's motion. For example, moving 2 per
            // tick it looks 2.4 ahead.
            class_238 sweep = method_5829().method_18804(motion.method_1021(1.2));
            for (class_1297 entity : method_37908().method_8333(this, sweep,
                    e -> e.method_5863() && !e.method_7325())) {
                onHitEntity(entity);
                // Entities are checked before blocks regardless of distance. An entity just past a
                // wall, but inside the sweep, is hit first.
                if (method_31481()) {
                    return;
                }
            }

            // The block ray covers exactly one tick's motion, without the 1.2 stretch.
            class_3965 hit = method_37908().method_17742(new class_3959(position, position.method_1019(motion),
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
            if (hit.method_17783() == class_239.class_240.field_1332) {
                class_2680 state = method_37908().method_8320(hit.method_17777());
                // Turret blocks never stop a shot.
                if (!(state.method_26204() instanceof TurretBlock)) {
                    onHitBlock(state, hit.method_17777());
                    // Each hit can remove the projectile, so stop before moving it.
                    if (method_31481()) {
                        return;
                    }
                }
            }
        }

        // Moved by the velocity the hit checks left, so a hit that stops or slows the shot takes
        // effect this tick.
        class_243 nextPosition = position.method_1019(method_18798());
        // If the server world would not tick an entity at the next block position, the projectile
        // is removed instead of moved.
        if (method_37908() instanceof class_3218 serverLevel
                && !serverLevel.method_37118(class_2338.method_49638(nextPosition))) {
            method_31472();
            return;
        }

        method_33574(nextPosition);
        motion = method_18798();
        method_26962();

        // Client only: four particles placed a quarter tick's motion behind.
        if (method_5799() && method_37908().method_8608()) {
            for (int i = 0; i < 4; i++) {
                method_37908().method_8406(class_2398.field_11247, method_23317() - motion.field_1352 * 0.25,
                        method_23318() - motion.field_1351 * 0.25, method_23321() - motion.field_1350 * 0.25,
                        motion.field_1352, motion.field_1351, motion.field_1350);
            }
        }

        // Next tick's motion comes from ProjectileMath, using whether it is in water, whether it
        // has gravity, and the subclass gravity.
        Vector3 nextMotion = ProjectileMath.nextMotion(
                new Vector3(motion.field_1352, motion.field_1351, motion.field_1350),
                method_5799(), this.method_5740(), getGravityEffect());
        method_18800(nextMotion.x(), nextMotion.y(), nextMotion.z());
    }

    /** @return the incoming damage boosted by the turret's damage amp level. */
    protected int damageWithAmp(int damage, class_1297 target) {
        // Amp applies only when ampLevel > 0 and the target is a living entity. It also uses the
        // target's health.
        if (ampLevel > 0 && target instanceof class_1309 living) {
            return ProjectileMath.damageWithAmp(damage, ampLevel,
                    OMTConfig.get().turrets.get(getTurretType()).damageAmp, living.method_6032());
        }
        return damage;
    }

    protected int baseDamage() {
        // Read from config on every call, so a config change affects projectiles already in
        // flight.
        return OMTConfig.get().turrets.get(getTurretType()).baseDamage;
    }

    /**
     * Applies {@code amount} of the given damage type as a turret hit, tagged with our base and
     * looting level.
     */
    protected void hurt(class_1297 target, class_5321<class_8110> type, float amount) {
        // TurretDamage.hurt runs even for a zero amount.
        TurretDamage.hurt(method_37908(), target, type, amount, this, basePos, lootingLevel);
        // Only hits that deal damage are reported.
        if (amount > 0.0F) {
            notifyHit(target);
        }
    }

    /**
     * Reports a hit on {@code target} to the hit handler (if any), at most once per entity.
     */
    public void notifyHit(class_1297 target) {
        // Does nothing without a handler or off a server world.
        if (hitHandler == null || !(method_37908() instanceof class_3218 serverLevel)) {
            return;
        }
        if (notifiedHits == null) {
            notifiedHits = new HashSet<>();
        }
        // add returns false for an id already reported.
        if (!notifiedHits.add(target.method_5628())) {
            return;
        }
        // The base is passed as null when its position is unknown, not loaded, or no longer a
        // turret base.
        TurretBaseBlockEntity base = basePos != null && serverLevel.method_8477(basePos)
                && serverLevel.method_8321(basePos) instanceof TurretBaseBlockEntity b ? b : null;
        hitHandler.onHit(serverLevel, this, base, target);
    }

    /**
     * Detonates at this projectile's position, credited to the owning turret.
     */
    protected void explodeHere(float radius, class_1937.class_7867 interaction) {
        // The blast source carries basePos and lootingLevel, so KillCounter can credit the base
        // for blast kills too.
        method_37908().method_55117(null,
                TurretDamageSource.of(method_37908(), class_8111.field_42331, this, null,
                        basePos, lootingLevel),
                null,
                method_23317(), method_23318(), method_23321(), radius, false, interaction);
    }

    protected boolean canDamage(class_1297 target) {
        return TurretDamage.canDamage(method_37908(), basePos, target);
    }

    @Override
    public boolean method_5659(class_1927 explosion) {
        return isImmuneToExplosions() || super.method_5659(explosion);
    }

    /** Whether explosions leave this projectile alone. */
    protected boolean isImmuneToExplosions() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // No synced data.
    }
}
