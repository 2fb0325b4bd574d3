package pellaren.openmodularturrets.core.turret;

import pellaren.openmodularturrets.core.world.Vector3;

/**
 * Loader-free arithmetic of turret projectiles: flight and damage.
 */
public final class ProjectileMath {

    /** Motion kept per tick in air and in water. */
    private static final double AIR_DRAG = 0.99;
    /**
     * Water slows far more. After 10 ticks about 0.11 of the motion remains in water (0.8^10),
     * against about 0.90 in air (0.99^10).
     */
    private static final double WATER_DRAG = 0.8;

    private ProjectileMath() {
    }

    /** A damage split into a normal part and an armor-bypassing part that add up to the whole. */
    public record Split(float normal, float armorBypass) {
    }

    /**
     * Next tick's motion: drag first (0.8 in water, 0.99 in air), then gravity off y unless the
     * entity has none. For example (1, 0, 0) in air with gravity 0.03 gives (0.99, -0.03, 0).
     */
    public static Vector3 nextMotion(Vector3 motion, boolean inWater, boolean noGravity, double gravity) {
        // Drag applies before gravity, so the gravity taken off this tick is only damped from the
        // next tick on.
        Vector3 dragged = motion.scale(inWater ? WATER_DRAG : AIR_DRAG);
        return noGravity ? dragged : new Vector3(dragged.x(), dragged.y() - gravity, dragged.z());
    }

    /**
     * Damage plus a share of the target's health per amp level: damage + health * damageAmp *
     * ampLevel, truncated. For example 5 with level 2, amp 0.1 and 20 health gives 9.
     */
    public static int damageWithAmp(int damage, int ampLevel, double damageAmp, float targetHealth) {
        // Only the health share is truncated. With level 0 or amp 0 the damage is returned
        // unchanged.
        return damage + (int) (targetHealth * damageAmp * ampLevel);
    }

    /** A grenade deals 90% as normal damage and 10% through armor. */
    public static Split grenadeSplit(int damage) {
        return split(damage, 0.9f);
    }

    /** Plasma deals half as normal damage and half through armor. */
    public static Split plasmaSplit(int damage) {
        return split(damage, 0.5f);
    }

    private static Split split(int damage, float normalShare) {
        // For example, 7 damage splits into about 6.3 and 0.7 for a grenade, and 3.5 and 3.5 for
        // plasma.
        float normal = damage * normalShare;
        // The bypass part is the remainder, so the two always add up to the damage.
        return new Split(normal, damage - normal);
    }
}
