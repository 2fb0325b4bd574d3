/*
 * Wires the shared client code in OMTClient into Fabric. It first collects client plugins from mod
 * entrypoints, then hands OMTClient one Fabric-backed callback for each kind of registration, and
 * finally hooks the tooltip, disconnect, tick and world-render events. RayRenderer is driven from
 * two places: it is ticked at the end of each client tick and drawn each frame, while
 * TurretPlacementOutline is drawn in two render stages.
 */
package pellaren.openmodularturrets.client.platform.fabric;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1921;
import net.minecraft.class_3929;
import net.minecraft.class_5616;

import pellaren.openmodularturrets.client.OMTClient;
import pellaren.openmodularturrets.client.api.OMTClientPlugin;
import pellaren.openmodularturrets.client.model.TurretModels;
import pellaren.openmodularturrets.client.render.effect.RayRenderer;
import pellaren.openmodularturrets.client.render.outline.TurretPlacementOutline;

@Environment(EnvType.CLIENT)
public final class OMTFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Plugins are passed in before any of the registration calls below run.
        OMTClient.init(plugins());

        OMTClient.registerScreens(class_3929::method_17542);
        // The definition is handed to the registry as a method reference to its get, not as a
        // value built here.
        OMTClient.registerModelLayers((layer, definition) ->
                EntityModelLayerRegistry.registerModelLayer(layer, definition::get));
        OMTClient.registerBlockEntityRenderers(class_5616::method_32144);
        OMTClient.registerEntityRenderers(EntityRendererRegistry::register);
        OMTClient.registerItemRenderers((item, renderer) ->
                BuiltinItemRendererRegistry.INSTANCE.register(item, renderer::render));

        // Every block that OMTClient lists as cutout is mapped to the same render layer.
        OMTClient.cutoutBlocks().forEach(block ->
                BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581()));

        // The tooltip context is dropped, so only the stack, flag and lines reach OMTClient.
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) ->
                OMTClient.appendTooltip(stack, flag, lines));

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> OMTClient.onDisconnect());
        ClientTickEvents.END_CLIENT_TICK.register(client -> RayRenderer.tick());
        // Rays are drawn before the placement outline, and both receive the camera position.
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            RayRenderer.render(context.matrixStack(), context.camera().method_19326());
            TurretPlacementOutline.render(context.matrixStack(), context.camera().method_19326());
        });
        // The label is drawn in the last world-render stage, after the outline drawn above.
        WorldRenderEvents.LAST.register(context ->
                TurretPlacementOutline.renderLabel(context.matrixStack(), context.camera().method_19326()));
    }

    /**
     * Builds one TurretModels.Plugin for each entrypoint declared under the
     * openmodularturrets_client key, paired with the declaring mod's id. With none declared the
     * list is empty, and Stream.toList makes it unmodifiable.
     */
    private static List<TurretModels.Plugin> plugins() {
        return FabricLoader.getInstance().getEntrypointContainers("openmodularturrets_client", OMTClientPlugin.class).stream()
                .map(container -> new TurretModels.Plugin(container.getProvider().getMetadata().getId(),
                        container.getEntrypoint()))
                .toList();
    }
}
