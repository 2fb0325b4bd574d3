package pellaren.openmodularturrets.core.turret;

import java.util.List;

/**
 * A kind of turret. A class rather than an enum, so an add-on can define types of its own; only
 * the constants here are built in.
 */
public final class TurretType {

    public static final TurretType MACHINE_GUN_TURRET = new TurretType("machine_gun_turret", 1, true);
    public static final TurretType INCENDIARY_TURRET = new TurretType("incendiary_turret", 2, true);
    public static final TurretType GRENADE_TURRET = new TurretType("grenade_turret", 3, true);
    public static final TurretType ROCKET_TURRET = new TurretType("rocket_turret", 4, true);
    public static final TurretType PLASMA_TURRET = new TurretType("plasma_turret", 5, true);

    /** The built-in types, in tier order. */
    public static final List<TurretType> BUILT_IN =
            List.of(MACHINE_GUN_TURRET, INCENDIARY_TURRET, GRENADE_TURRET, ROCKET_TURRET, PLASMA_TURRET);

    private final String id;
    private final int requiredBaseTier;
    private final boolean builtIn;

    /** An add-on's type; {@code id} is its registry path and config key. */
    public TurretType(String id, int requiredBaseTier) {
        this(id, requiredBaseTier, false);
    }

    private TurretType(String id, int requiredBaseTier, boolean builtIn) {
        this.id = id;
        this.requiredBaseTier = requiredBaseTier;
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

    public boolean isBuiltIn() {
        return builtIn;
    }
}
