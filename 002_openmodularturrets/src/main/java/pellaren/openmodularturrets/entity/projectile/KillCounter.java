package pellaren.openmodularturrets.entity.projectile;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;

import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;

/**
 * Bumps the killing turret's own counters when an entity dies to turret damage.
 */
public final class KillCounter {

    private KillCounter() {
    }

    public static void onDeath(class_1309 entity, class_1282 source) {
        // Only deaths from a TurretDamageSource count.
        if (!(source instanceof TurretDamageSource damageSource)) {
            return;
        }
        class_2338 basePos = damageSource.getBasePos();
        // Skipped when the base position is unknown, not loaded, or no longer holds a turret
        // base.
        if (basePos == null || !entity.method_37908().method_8477(basePos)
                || !(entity.method_37908().method_8321(basePos) instanceof TurretBaseBlockEntity base)) {
            return;
        }

        base.getLogic().increaseKillCounter();
        // A player kill bumps both counters.
        if (entity instanceof class_1657) {
            base.getLogic().increasePlayerKillCounter();
        }
    }
}
