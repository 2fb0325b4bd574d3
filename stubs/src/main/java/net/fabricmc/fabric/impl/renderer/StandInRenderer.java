// Stand-in for Fabric's default renderer (Indigo): materials are just their blend mode.
package net.fabricmc.fabric.impl.renderer;

import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;

public final class StandInRenderer implements Renderer {
    public static final RenderMaterial DEFAULT = new Material(BlendMode.DEFAULT);

    @Override
    public MaterialFinder materialFinder() {
        return new Finder();
    }

    record Material(BlendMode blendMode) implements RenderMaterial {
    }

    private static final class Finder implements MaterialFinder {
        private BlendMode blendMode = BlendMode.DEFAULT;

        @Override
        public MaterialFinder blendMode(BlendMode blendMode) {
            this.blendMode = blendMode == null ? BlendMode.DEFAULT : blendMode;
            return this;
        }

        @Override
        public MaterialFinder copyFrom(RenderMaterial material) {
            // Only the blend mode is carried over; Fabric's finder copies every property of the
            // material, such as its emissive and ambient occlusion settings.
            return blendMode(material.blendMode());
        }

        @Override
        public MaterialFinder clear() {
            return blendMode(BlendMode.DEFAULT);
        }

        @Override
        public RenderMaterial find() {
            return new Material(blendMode);
        }
    }
}
