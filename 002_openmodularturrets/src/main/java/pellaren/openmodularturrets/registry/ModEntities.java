/*
 * Registers the five turret projectile entity types in the game's entity type registry, all built
 * the same way through one helper. Each field is set when the class loads, which init() forces,
 * and that has to happen before any projectile is spawned or looked up by type.
 */
package pellaren.openmodularturrets.registry;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import pellaren.omlib.compat.VersionCompat;
import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.entity.projectile.BlazingClayProjectile;
import pellaren.openmodularturrets.entity.projectile.BulletProjectile;
import pellaren.openmodularturrets.entity.projectile.GrenadeProjectile;
import pellaren.openmodularturrets.entity.projectile.PlasmaProjectile;
import pellaren.openmodularturrets.entity.projectile.RocketProjectile;

/**
 * Entity type registrations: the five turret projectiles, each a quarter-block box.
 */
public final class ModEntities {

    /**
     * The constructor reference acts as the factory the game calls for each new entity of this
     * type.
     */
    public static final class_1299<BulletProjectile> BULLET = register("bullet", BulletProjectile::new);
    public static final class_1299<GrenadeProjectile> GRENADE = register("grenade", GrenadeProjectile::new);
    public static final class_1299<RocketProjectile> ROCKET = register("rocket", RocketProjectile::new);
    public static final class_1299<PlasmaProjectile> PLASMA = register("plasma", PlasmaProjectile::new);
    public static final class_1299<BlazingClayProjectile> BLAZING_CLAY =
            register("blazing_clay", BlazingClayProjectile::new);

    /**
     * Holds only static registrations and is never instantiated.
     */
    private ModEntities() {
    }

    /** Forces class loading, which runs the registrations above. */
    public static void init() {
    }

    /**
     * All five projectiles share the same category and size, so only the name and the factory vary
     * between them.
     */
    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_4049<T> factory) {
        // One id both keys the registry entry and is handed to VersionCompat when the type is
        // built, so the two always agree.
        class_2960 id = OMT.id(name);
        // method_17687 gives a width and height of 0.25 each, and class_1311.field_17715 is the
        // category used for all five.
        return class_2378.method_10230(class_7923.field_41177, id, VersionCompat.buildEntityType(
                class_1299.class_1300.method_5903(factory, class_1311.field_17715).method_17687(0.25f, 0.25f), id));
    }
}
