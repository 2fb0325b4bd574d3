package pellaren.omlib.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_3936;
import net.minecraft.class_437;

/**
 * Binds a menu type to its screen constructor; a mod's client entry point supplies the implementation.
 */
@Environment(EnvType.CLIENT)
public interface ScreenRegistrar {

    <M extends class_1703, S extends class_437 & class_3936<M>> void register(
            class_3917<? extends M> type, class_3929.class_3930<M, S> screen);
}
