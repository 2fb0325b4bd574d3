// Stand-in for Fabric's model loading implementation: keeps the plugins and runs their after-bake
// modifiers on each model the block render manager bakes.
package net.fabricmc.fabric.impl.client.model;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class ModelLoading {
    private static final List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();
    private static @Nullable Event<ModelModifier.AfterBake> afterBake;

    private ModelLoading() {
    }

    public static synchronized void register(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
        afterBake = null;
    }

    /** The model after every plugin's after-bake modifiers, in registration order. */
    public static synchronized class_1087 afterBake(class_1087 model, @Nullable class_1091 topLevelId,
                                                    @Nullable class_2960 resourceId) {
        if (afterBake == null) {
            Event<ModelModifier.AfterBake> event = EventFactory.createArrayBacked(ModelModifier.AfterBake.class,
                    modifiers -> (m, context) -> {
                        for (ModelModifier.AfterBake modifier : modifiers) {
                            m = modifier.modifyModelAfterBake(m, context);
                        }
                        return m;
                    });
            // Each plugin's context offers only the after-bake event; Fabric's plugin context also
            // gives the other model loading hooks, such as before-bake modifiers and model
            // resolvers.
            PLUGINS.forEach(plugin -> plugin.onInitializeModelLoader(() -> event));
            afterBake = event;
        }
        return afterBake.invoker().modifyModelAfterBake(model, new ModelModifier.AfterBake.Context() {
            @Override
            public class_1091 topLevelId() {
                return topLevelId;
            }

            @Override
            public class_2960 resourceId() {
                return resourceId;
            }
        });
    }
}
