// Stand-in for Fabric API's ModelLoadingPlugin: a hook run when models are loaded, through which a
// mod registers model modifiers.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.impl.client.model.ModelLoading;

@FunctionalInterface
public interface ModelLoadingPlugin {
    static void register(ModelLoadingPlugin plugin) {
        ModelLoading.register(plugin);
    }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        /** Runs on every model once it is baked; a listener may replace it. */
        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }
}
