package pellaren.openmodularturrets.registry;

import net.minecraft.class_3917;

import pellaren.omlib.compat.MenuCompat;
import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.menu.GeneratorMenu;
import pellaren.openmodularturrets.menu.TurretBaseMenu;

/**
 * Menu type registrations. Entries are created through {@link MenuCompat}.
 */
public final class ModMenus {

    /**
     * The client builds each menu from the sync id, the inventory and the position alone, through
     * the client factories.
     */
    public static final class_3917<TurretBaseMenu> TURRET_BASE =
            MenuCompat.register(OMT.id("turret_base"), TurretBaseMenu::client);
    public static final class_3917<GeneratorMenu> GENERATOR =
            MenuCompat.register(OMT.id("generator"), GeneratorMenu::client);

    /**
     * Never instantiated.
     */
    private ModMenus() {
    }

    /** Forces class loading, which runs the registrations above. */
    public static void init() {
    }
}
