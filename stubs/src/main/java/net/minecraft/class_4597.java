// Stand-in for Minecraft 1.21.1's VertexConsumerProvider (intermediary class_4597): hands out a
// vertex consumer per render layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /**
     * Stand-in for VertexConsumerProvider.Immediate: records every vertex per layer; drawing a
     * layer marks its vertices drawn (nothing reaches a GPU).
     */
    class class_4598 implements class_4597 {
        private final Map<class_1921, Recorder> layers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return layers.computeIfAbsent(layer, l -> new Recorder());
        }

        public void method_22993() {
            layers.values().forEach(r -> r.drawn = r.vertices.size());
        }

        public void method_22994(class_1921 layer) {
            Recorder r = layers.get(layer);
            if (r != null) {
                r.drawn = r.vertices.size();
            }
        }

        /** Every vertex emitted into the layer so far, drawn or not. */
        public List<Vertex> vertices(class_1921 layer) {
            Recorder r = layers.get(layer);
            return r == null ? List.of() : r.vertices;
        }

        /** How many of the layer's vertices have been drawn. */
        public int drawnCount(class_1921 layer) {
            Recorder r = layers.get(layer);
            return r == null ? 0 : r.drawn;
        }

        /** The layers used so far, in first-use order. */
        public List<class_1921> layers() {
            return List.copyOf(layers.keySet());
        }
    }

    /** One recorded vertex: transformed position, colour (ARGB), uv, overlay, light and normal. */
    final class Vertex {
        public final Vector3f pos;
        public int color = -1;
        public float u;
        public float v;
        public int overlay;
        public int light;
        public final Vector3f normal = new Vector3f();

        Vertex(Vector3f pos) {
            this.pos = pos;
        }

        @Override
        public String toString() {
            return "Vertex" + pos + " #" + Integer.toHexString(color);
        }
    }

    /** Collects the vertices of one layer; attribute calls fill in the last vertex started. */
    final class Recorder implements class_4588 {
        final List<Vertex> vertices = new ArrayList<>();
        int drawn;

        private Vertex last() {
            if (vertices.isEmpty()) {
                throw new IllegalStateException("No vertex started");
            }
            return vertices.get(vertices.size() - 1);
        }

        @Override
        public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
            vertices.add(new Vertex(matrix.transformPosition(new Vector3f(x, y, z))));
            return this;
        }

        @Override
        public class_4588 method_39415(int argb) {
            last().color = argb;
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            last().u = u;
            last().v = v;
            return this;
        }

        @Override
        public class_4588 method_22922(int overlay) {
            last().overlay = overlay;
            return this;
        }

        @Override
        public class_4588 method_60803(int light) {
            last().light = light;
            return this;
        }

        @Override
        public class_4588 normal(float x, float y, float z) {
            last().normal.set(x, y, z);
            return this;
        }
    }
}
