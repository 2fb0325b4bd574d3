package pellaren.openmodularturrets.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

/** Block-entity renderer registration supplied by the loader entry point. */
@Environment(EnvType.CLIENT)
public interface BlockEntityRendererRegistrar {

    /** Registers {@code renderer} for every block entity of {@code type}. */
    <T extends class_2586> void register(class_2591<? extends T> type, class_5614<T> renderer);
}
