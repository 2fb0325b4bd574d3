/*
 * Creates and opens block menus on Fabric. The menu type reads a block position from the opening
 * data. Opening wraps the server factory so that the same position is sent to the client.
 */
package pellaren.omlib.platform.fabric;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

import pellaren.omlib.compat.MenuCompat;
import pellaren.omlib.platform.Menus;

import org.jetbrains.annotations.NotNull;

/** Builds {@link ExtendedScreenHandlerType} menus for Fabric only. */
public final class FabricMenus implements Menus {
    @Override
    public <T extends class_1703> class_3917<T> createBlockMenuType(
            MenuCompat.ClientFactory<T> factory) {
        // The client builds the menu from the position sent as opening data. This codec must match
        // the position returned by getScreenOpeningData.
        return new ExtendedScreenHandlerType<>(factory::create, class_2338.field_48404);
    }

    @Override
    public void openBlockMenu(class_3222 player, class_2561 title, class_2338 pos,
            MenuCompat.ServerFactory factory) {
        // The player opens this anonymous factory. Fabric sends the result of
        // getScreenOpeningData, encoded with the codec given to the menu type, and the client
        // builds its menu from it.
        player.method_17355(new ExtendedScreenHandlerFactory<class_2338>() {
            @Override
            public class_2338 getScreenOpeningData(class_3222 opener) {
                return pos;
            }

            // Supplies the title that the client screen shows.
            @NotNull
            @Override
            public class_2561 method_5476() {
                return title;
            }

            // Server menu creation goes unchanged to the caller's factory. The position is not
            // passed here, so the factory must already hold it.
            @Override
            public class_1703 createMenu(int containerId, class_1661 inventory,
                    class_1657 menuPlayer) {
                return factory.create(containerId, inventory, menuPlayer);
            }
        });
    }
}
