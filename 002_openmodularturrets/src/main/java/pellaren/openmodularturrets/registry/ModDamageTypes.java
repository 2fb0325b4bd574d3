package pellaren.openmodularturrets.registry;

import java.util.List;

import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

import pellaren.openmodularturrets.OMT;

/**
 * Keys of the mod's damage types. The types themselves are data, in
 * {@code data/openmodularturrets/damage_type/<name>.json}.
 */
public final class ModDamageTypes {

    /**
     * Each name must match a file under damage_type/, or the key points at no type.
     */
    public static final class_5321<class_8110> BULLET = key("bullet");
    public static final class_5321<class_8110> GRENADE = key("grenade");
    public static final class_5321<class_8110> GRENADE_ARMOR_BYPASS = key("grenade_armor_bypass");
    public static final class_5321<class_8110> PLASMA = key("plasma");
    public static final class_5321<class_8110> PLASMA_ARMOR_BYPASS = key("plasma_armor_bypass");
    public static final class_5321<class_8110> ROCKET = key("rocket");
    public static final class_5321<class_8110> BLAZING_CLAY = key("blazing_clay");

    /** Every type here is dealt by a projectile. */
    public static final List<class_5321<class_8110>> PROJECTILE =
            List.of(BULLET, GRENADE, GRENADE_ARMOR_BYPASS, PLASMA, PLASMA_ARMOR_BYPASS, ROCKET, BLAZING_CLAY);

    /** The parts of split hits that ignore armor. */
    public static final List<class_5321<class_8110>> ARMOR_BYPASSING = List.of(GRENADE_ARMOR_BYPASS, PLASMA_ARMOR_BYPASS);

    /**
     * Never instantiated: constants only.
     */
    private ModDamageTypes() {
    }

    /**
     * A key in the damage type registry, under the mod's namespace.
     */
    private static class_5321<class_8110> key(String name) {
        return class_5321.method_29179(class_7924.field_42534, OMT.id(name));
    }
}
