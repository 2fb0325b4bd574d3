/*
 * Serves as the Fabric client entry point. It installs the client services first, then runs the
 * shared client setup and registers screens and a disconnect hook. It also adds a model hook that,
 * after baking, wraps every model whose id CamoModels marks as camouflage in a FabricCamoModel and
 * returns all other models untouched.
 */
package pellaren.omlib.client.platform.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1091;
import net.minecraft.class_2960;
import net.minecraft.class_3929;

import pellaren.omlib.client.OMLibClient;
import pellaren.omlib.client.camo.CamoModels;
import pellaren.omlib.client.platform.ClientPlatform;

@Environment(EnvType.CLIENT)
public final class OMLibFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlatform.ensureInstalled();
        OMLibClient.init();
        OMLibClient.registerScreens(class_3929::method_17542);
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                OMLibClient.onDisconnect());
        ModelLoadingPlugin.register(plugin ->
                plugin.modifyModelAfterBake().register((model, context) -> {
                    class_1091 topLevel = context.topLevelId();
                    // The top-level model id is preferred, with the resource id used when there is
                    // no top-level id, so both kinds of model can be matched against CamoModels.
                    class_2960 id = topLevel != null ? topLevel.comp_2875() : context.resourceId();
                    return CamoModels.isCamoModel(id) ? new FabricCamoModel(model) : model;
                }));
    }
}
