// Stand-in for the block render context of Fabric's default renderer: runs each emitted quad through
// the transform stack and keeps the quads that survive (nothing is drawn).
package net.fabricmc.fabric.impl.renderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;

public final class RecordingRenderContext implements RenderContext {
    private final List<QuadTransform> transforms = new ArrayList<>();
    private final List<Quad> quads = new ArrayList<>();
    private final Quad emitter = new Quad(this);

    @Override
    public QuadEmitter getEmitter() {
        emitter.clear();
        return emitter;
    }

    @Override
    public void pushTransform(QuadTransform transform) {
        transforms.add(transform);
    }

    @Override
    public void popTransform() {
        transforms.remove(transforms.size() - 1);
    }

    /** The quads kept so far, in emit order. */
    public List<Quad> quads() {
        return quads;
    }

    private void accept(Quad quad) {
        Quad copy = quad.copy();
        // Transforms run in push order, the first pushed first; Fabric's render context runs the
        // most recently pushed transform first, so two stacked transforms that both change a quad
        // may end differently here.
        for (QuadTransform transform : transforms) {
            if (!transform.transform(copy)) {
                return;
            }
        }
        quads.add(copy);
    }

    /** One quad: four positions and colours, a tint index and a material. */
    public static final class Quad implements QuadEmitter {
        private final RecordingRenderContext owner;
        private final float[] pos = new float[12];
        private final int[] colors = new int[4];
        private int colorIndex;
        private RenderMaterial material;

        Quad(RecordingRenderContext owner) {
            this.owner = owner;
            clear();
        }

        /**
         * Resets only position, colour, tint index and material; Fabric's quads also hold texture
         * coordinates, normals, lightmap and cull face, which have no counterpart here.
         */
        void clear() {
            Arrays.fill(pos, 0);
            Arrays.fill(colors, -1);
            colorIndex = -1;
            material = StandInRenderer.DEFAULT;
        }

        Quad copy() {
            Quad q = new Quad(null);
            System.arraycopy(pos, 0, q.pos, 0, 12);
            System.arraycopy(colors, 0, q.colors, 0, 4);
            q.colorIndex = colorIndex;
            q.material = material;
            return q;
        }

        @Override
        public Quad pos(int vertex, float x, float y, float z) {
            pos[vertex * 3] = x;
            pos[vertex * 3 + 1] = y;
            pos[vertex * 3 + 2] = z;
            return this;
        }

        @Override
        public int color(int vertex) {
            return colors[vertex];
        }

        @Override
        public Quad color(int vertex, int color) {
            colors[vertex] = color;
            return this;
        }

        @Override
        public int colorIndex() {
            return colorIndex;
        }

        @Override
        public Quad colorIndex(int colorIndex) {
            this.colorIndex = colorIndex;
            return this;
        }

        @Override
        public RenderMaterial material() {
            return material;
        }

        @Override
        public MutableQuadView material(RenderMaterial material) {
            this.material = material == null ? StandInRenderer.DEFAULT : material;
            return this;
        }

        @Override
        public QuadEmitter emit() {
            if (owner == null) {
                throw new IllegalStateException("Only the context's emitter can emit");
            }
            owner.accept(this);
            clear();
            return this;
        }
    }
}
