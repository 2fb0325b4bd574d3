/*
 * Incendiary ammunition with zero gravity effect. Hitting a damageable entity or any block hurts
 * every damageable living entity in a box around the shot, ignites each one and then removes the
 * shot.
 */
package pellaren.openmodularturrets.entity.projectile;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3856;

import pellaren.omlib.compat.VersionCompat;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.registry.ModDamageTypes;
import pellaren.openmodularturrets.registry.ModItems;

import org.jetbrains.annotations.NotNull;

public class BlazingClayProjectile extends TurretProjectile implements class_3856 {

    /**
     * Added to each side of the bounding box, so the area is a box whose corners reach past 5.
     */
    private static final double RADIUS = 5.0;
    private static final int FIRE_SECONDS = 5;

    public BlazingClayProjectile(class_1299<? extends BlazingClayProjectile> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public @NotNull class_1799 method_7495() {
        return new class_1799(ModItems.AMMO_BLAZING_CLAY);
    }

    @Override
    protected TurretType getTurretType() {
        return TurretType.INCENDIARY_TURRET;
    }

    @Override
    public float getGravityEffect() {
        return 0.0f;
    }

    @Override
    protected void onHitEntity(class_1297 target) {
        // A non-damageable entity is ignored and the shot flies on.
        if (!canDamage(target)) {
            return;
        }
        // The amp uses the struck entity's health, and that one value is dealt to every victim,
        // including the struck entity.
        burnArea(damageWithAmp(baseDamage(), target));
    }

    @Override
    protected void onHitBlock(class_2680 state, class_2338 pos) {
        // Block hits deal base damage with no amp.
        burnArea(baseDamage());
    }

    private void burnArea(int damage) {
        for (class_1309 target : method_37908().method_18467(class_1309.class, method_5829().method_1014(RADIUS))) {
            if (canDamage(target)) {
                hurt(target, ModDamageTypes.BLAZING_CLAY, damage);
                VersionCompat.setOnFire(target, FIRE_SECONDS);
            }
        }
        method_31472();
    }
}
