package pellaren.openmodularturrets.core.turret;

import java.util.List;

/**
 * A kind of turret. A class rather than an enum, so an add-on can define types of its own; only
 * the constants here are built in.
 */
public final class TurretType {

    /**
     * The arguments are id, required tier, range, interval, speed, energy per shot and built-in.
     * For example, the machine gun fires every 10 ticks at 2 blocks a tick for 20 energy.
     */
    public static final TurretType MACHINE_GUN_TURRET = new TurretType("machine_gun_turret", 1, 16, 10, 2.0, 20, true);
    public static final TurretType INCENDIARY_TURRET = new TurretType("incendiary_turret", 2, 12, 20, 1.2, 40, true);
    public static final TurretType GRENADE_TURRET = new TurretType("grenade_turret", 3, 12, 40, 1.0, 60, true);
    public static final TurretType ROCKET_TURRET = new TurretType("rocket_turret", 4, 24, 60, 1.0, 100, true);
    public static final TurretType PLASMA_TURRET = new TurretType("plasma_turret", 5, 16, 30, 1.0, 80, true);

    /** The built-in types, in tier order. */
    public static final List<TurretType> BUILT_IN =
            List.of(MACHINE_GUN_TURRET, INCENDIARY_TURRET, GRENADE_TURRET, ROCKET_TURRET, PLASMA_TURRET);

    /**
     * The id is the config key and part of the translation key, so changing it drops the type's
     * saved config section. The class keeps Object equality, so two types sharing an id are still
     * different types.
     */
    private final String id;
    private final int requiredBaseTier;
    private final double range;
    private final int interval;
    private final double speed;
    private final long energyPerShot;
    private final boolean builtIn;

    /**
     * An add-on's type; {@code id} is its registry path and config key. It targets within
     * {@code range} blocks and fires every {@code interval} ticks at {@code speed} blocks a tick,
     * each shot paid with {@code energyPerShot} from the base.
     */
    public TurretType(String id, int requiredBaseTier, double range, int interval, double speed, long energyPerShot) {
        // Add-on types are never built-in; only the private constructor can set the flag.
        this(id, requiredBaseTier, range, interval, speed, energyPerShot, false);
    }

    private TurretType(String id, int requiredBaseTier, double range, int interval, double speed, long energyPerShot,
                       boolean builtIn) {
        this.id = id;
        this.requiredBaseTier = requiredBaseTier;
        this.range = range;
        this.interval = interval;
        this.speed = speed;
        this.energyPerShot = energyPerShot;
        this.builtIn = builtIn;
    }

    /** The registry path and config key, for example "machine_gun_turret". */
    public String getId() {
        return id;
    }

    /** The lowest base tier this turret may be attached to. */
    public int getRequiredBaseTier() {
        return requiredBaseTier;
    }

    public double getRange() {
        return range;
    }

    public int getInterval() {
        return interval;
    }

    public double getSpeed() {
        return speed;
    }

    public long getEnergyPerShot() {
        return energyPerShot;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }
}
