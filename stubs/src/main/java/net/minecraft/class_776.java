// Stand-in for Minecraft 1.21.1's BlockRenderManager (intermediary class_776): each block state's baked
// model (a plain cube, passed through the model loading plugins) and the quads it emits.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.impl.client.model.ModelLoading;
import net.fabricmc.fabric.impl.renderer.RecordingRenderContext;

public class class_776 {
    private final class_324 colors;
    private final Map<class_2680, class_1087> models = new HashMap<>();

    public class_776(class_324 colors) {
        this.colors = colors;
    }

    public synchronized class_1087 method_3349(class_2680 state) {
        return models.computeIfAbsent(state, s -> {
            class_2960 id = class_7923.field_41175.method_10221(s.method_26204());
            // Blocks with a tint provider get tinted faces (tint index 0), as grass or leaves have.
            class_1087 cube = new Cube(colors.has(s.method_26204()) ? 0 : -1);
            return ModelLoading.afterBake(cube, new class_1091(id, variant(s)), null);
        });
    }

    /** "name=value" pairs of the state's properties, sorted and comma separated, as in blockstate files. */
    private static String variant(class_2680 state) {
        return state.variant();
    }

    /** Runs the state's model at the position and returns the quads it emitted. */
    public List<RecordingRenderContext.Quad> emitBlockQuads(class_1920 view, class_2680 state, class_2338 pos) {
        RecordingRenderContext context = new RecordingRenderContext();
        // The seed is always 42. The game seeds from the state's rendering seed at the position.
        method_3349(state).emitBlockQuads(view, state, pos, () -> class_5819.method_43047(42L), context);
        return context.quads();
    }

    /** A full cube, one white quad a face, corners counter-clockwise seen from outside. */
    private record Cube(int tintIndex) implements class_1087 {
        private static final float[][][] FACES = {
                {{0, 0, 0}, {1, 0, 0}, {1, 0, 1}, {0, 0, 1}},
                {{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}},
                {{1, 1, 0}, {1, 0, 0}, {0, 0, 0}, {0, 1, 0}},
                {{0, 1, 1}, {0, 0, 1}, {1, 0, 1}, {1, 1, 1}},
                {{0, 1, 0}, {0, 0, 0}, {0, 0, 1}, {0, 1, 1}},
                {{1, 1, 1}, {1, 0, 1}, {1, 0, 0}, {1, 1, 0}}};

        @Override
        public void emitBlockQuads(class_1920 view, class_2680 state, class_2338 pos, Supplier<class_5819> random,
                                   RenderContext context) {
            QuadEmitter emitter = context.getEmitter();
            for (float[][] face : FACES) {
                for (int i = 0; i < 4; i++) {
                    emitter.pos(i, face[i][0], face[i][1], face[i][2]).color(i, -1);
                }
                emitter.colorIndex(tintIndex);
                emitter.emit();
            }
        }
    }
}
