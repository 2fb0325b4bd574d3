// Stand-in for Fabric API's MaterialFinder: a builder of render materials.
package net.fabricmc.fabric.api.renderer.v1.material;

public interface MaterialFinder {
    MaterialFinder blendMode(BlendMode blendMode);

    /** Takes every property of the material. */
    MaterialFinder copyFrom(RenderMaterial material);

    MaterialFinder clear();

    RenderMaterial find();
}
