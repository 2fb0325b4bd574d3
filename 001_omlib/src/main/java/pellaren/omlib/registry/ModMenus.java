package pellaren.omlib.registry;

import net.minecraft.class_3917;

import pellaren.omlib.OMLib;
import pellaren.omlib.compat.MenuCompat;
import pellaren.omlib.menu.CamoMenu;

/**
 * Menu type registrations. Entries are created through {@link MenuCompat}.
 */
public final class ModMenus {

    /**
     * Created in the static initializer, so registration happens the first time this class is
     * loaded; init() exists only to trigger that load.
     */
    public static final class_3917<CamoMenu> CAMO =
            MenuCompat.register(OMLib.id("camo"), CamoMenu::client);

    private ModMenus() {
    }

    /** Forces class loading, which runs the registrations above. */
    public static void init() {
    }
}
