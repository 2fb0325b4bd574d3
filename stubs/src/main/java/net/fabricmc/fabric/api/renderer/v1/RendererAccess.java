// Stand-in for Fabric API's RendererAccess: where the one active renderer is registered and found.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.impl.renderer.StandInRenderer;

import org.jetbrains.annotations.Nullable;

public final class RendererAccess {
    public static final RendererAccess INSTANCE = new RendererAccess();
    /** Like Indigo in the game, a renderer is present from the start. */
    private @Nullable Renderer renderer = new StandInRenderer();

    private RendererAccess() {
    }

    /** Replaces the renderer; null leaves no renderer, as when none is installed. */
    public void registerRenderer(@Nullable Renderer renderer) {
        // Fabric API throws for null or a second renderer; this stub just replaces it.
        this.renderer = renderer;
    }

    public @Nullable Renderer getRenderer() {
        return renderer;
    }
}
