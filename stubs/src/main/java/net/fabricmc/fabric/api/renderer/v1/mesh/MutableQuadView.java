// Stand-in for Fabric API's MutableQuadView (with QuadView's getters): one quad of four vertices
// with position, colour, tint index and material.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;

public interface MutableQuadView {
    MutableQuadView pos(int vertex, float x, float y, float z);

    /** ARGB colour of a vertex. */
    int color(int vertex);

    MutableQuadView color(int vertex, int color);

    /** Tint index, -1 for untinted. */
    int colorIndex();

    MutableQuadView colorIndex(int colorIndex);

    RenderMaterial material();

    MutableQuadView material(RenderMaterial material);
}
