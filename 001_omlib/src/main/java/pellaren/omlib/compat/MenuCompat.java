/*
 * Registers and opens block-bound menus by delegating to Platform.menus(). register hands a
 * ClientFactory to createBlockMenuType and registers the result in class_7923.field_41187 under
 * id. open passes the player, title, position and a ServerFactory to openBlockMenu.
 */
package pellaren.omlib.compat;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

import pellaren.omlib.platform.Platform;

public final class MenuCompat {
    private MenuCompat() {
    }

    public static <T extends class_1703> class_3917<T> register(class_2960 id, ClientFactory<T> factory) {
        return class_2378.method_10230(class_7923.field_41187, id,
                Platform.menus().createBlockMenuType(factory));
    }

    public static void open(class_3222 player, class_2561 title, class_2338 pos, ServerFactory factory) {
        Platform.menus().openBlockMenu(player, title, pos, factory);
    }

    @FunctionalInterface
    public interface ClientFactory<T extends class_1703> {
        /**
         * Takes the block position as its third argument, where ServerFactory takes the player.
         */
        T create(int syncId, class_1661 inventory, class_2338 pos);
    }

    @FunctionalInterface
    public interface ServerFactory {
        class_1703 create(int syncId, class_1661 inventory, class_1657 player);
    }
}
