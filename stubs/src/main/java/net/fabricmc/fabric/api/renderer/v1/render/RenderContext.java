// Stand-in for Fabric API's RenderContext: takes a model's quads, passing each through a stack of
// quad transforms.
package net.fabricmc.fabric.api.renderer.v1.render;

import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;

public interface RenderContext {
    QuadEmitter getEmitter();

    void pushTransform(QuadTransform transform);

    void popTransform();

    /** Changes a quad before it is drawn; returning false drops it. */
    @FunctionalInterface
    interface QuadTransform {
        boolean transform(MutableQuadView quad);
    }
}
