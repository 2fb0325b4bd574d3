package pellaren.openmodularturrets.entity.projectile;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/**
 * A projectile that spawns an item entity carrying its item alongside it once it is in flight.
 */
public abstract class ItemCarryingProjectile extends TurretProjectile {

    private class_1799 item = class_1799.field_8037;

    @Nullable
    private class_1542 carried;

    protected ItemCarryingProjectile(class_1299<? extends ItemCarryingProjectile> type, class_1937 level) {
        super(type, level);
    }

    public void setItem(class_1799 stack) {
        // Only one item is kept, whatever the stack's count.
        this.item = stack.method_46651(1);
    }

    /**
     * @return the carried item (a single item), or empty if none was set
     */
    public class_1799 getItem() {
        return item;
    }

    /** @return whether the carried item should also be removed when the projectile is removed */
    protected abstract boolean removeItemWithProjectile();

    @Override
    public void method_5773() {
        super.method_5773();
        // Spawned once, on the first tick the projectile is still present and an item is set.
        // Because carried stays set afterwards, the item never respawns.
        if (carried == null && !method_31481() && !method_37908().method_8608() && !item.method_7960()) {
            class_243 motion = this.method_18798();
            // Starts half a tick's motion behind and 0.2 lower. For example, at (10, 5, 0) moving
            // (2, 0, 0) the item starts at (9, 4.8, 0).
            class_243 start = this.method_19538().method_1020(motion.method_1021(0.5));

            carried = new class_1542(method_37908(), start.field_1352, start.field_1351 - 0.2f,
                    start.field_1350, item.method_7972());
            carried.method_18799(motion.method_1031(0.0, this.getGravityEffect(), 0.0));
            carried.method_6989();

            method_37908().method_8649(carried);
        }
    }

    protected void removeItem() {
        // If the item was never spawned there is nothing to remove.
        if (carried != null) {
            carried.method_31472();
        }
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // The item is removed before super removes the projectile.
        if (removeItemWithProjectile()) {
            removeItem();
        }
        super.method_5650(reason);
    }
}
