// Stand-in for Fabric API's ModelModifier: the model modifier callbacks (after bake only).
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class ModelModifier {
    private ModelModifier() {
    }

    @FunctionalInterface
    public interface AfterBake {
        /** The model to use instead of the baked one (or the same one). */
        @Nullable class_1087 modifyModelAfterBake(@Nullable class_1087 model, Context context);

        interface Context {
            /** The block-state or item model id, or null for a model loaded by resource id. */
            @Nullable class_1091 topLevelId();

            /** The resource id of a model that is not top-level, otherwise null. */
            @Nullable class_2960 resourceId();
        }
    }
}
