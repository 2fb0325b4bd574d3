// Stand-in for Minecraft 1.21.1's BakedModel (intermediary class_1087), with the members Fabric's
// renderer API adds: a baked block model that emits its quads into a render context.
package net.minecraft;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;

/**
 * Default emitBlockQuads emits nothing; Fabric's emits vanilla quads.
 */
public interface class_1087 {
    /** Whether the model only has plain vanilla quads (no Fabric-specific emitting). */
    default boolean isVanillaAdapter() {
        return true;
    }

    /** Sends the block's quads to the context; a model with no quads emits nothing. */
    default void emitBlockQuads(class_1920 view, class_2680 state, class_2338 pos, Supplier<class_5819> randomSupplier,
                                RenderContext context) {
    }
}
