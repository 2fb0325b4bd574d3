package pellaren.openmodularturrets.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import pellaren.openmodularturrets.OMT;

/**
 * Sound event registrations.
 */
public final class ModSounds {

    /** Played where a bullet strikes a block. */
    public static final class_3414 BULLET_HIT = register("bullet_hit");

    private ModSounds() {
    }

    /** Forces class loading, which runs the registrations above. */
    public static void init() {
    }

    private static class_3414 register(String name) {
        class_2960 id = OMT.id(name);
        // The sound's own id and its registry id are the same name, under the mod's namespace.
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
