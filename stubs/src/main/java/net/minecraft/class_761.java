// Stand-in for Minecraft 1.21.1's WorldRenderer (intermediary class_761): draws the client world's
// block entities and entities, then fires Fabric's world-render events.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_761 {
    /** Full sky and block light, packed as in the game. */
    public static final int FULL_BRIGHT = 15728880;

    private final class_310 client;
    private final Map<class_2591<?>, class_827<?>> blockEntityRenderers = new HashMap<>();

    public class_761(class_310 client) {
        this.client = client;
    }

    /** Twelve line segments (24 vertices) along the edges of the box. */
    public static void method_22980(class_4587 matrices, class_4588 lines, double minX, double minY, double minZ,
                                    double maxX, double maxY, double maxZ, float red, float green, float blue,
                                    float alpha) {
        float[] xs = {(float) minX, (float) maxX};
        float[] ys = {(float) minY, (float) maxY};
        float[] zs = {(float) minZ, (float) maxZ};
        int argb = (int) (alpha * 255) << 24 | (int) (red * 255) << 16 | (int) (green * 255) << 8 | (int) (blue * 255);
        class_4587.class_4665 entry = matrices.method_23760();
        for (int a = 0; a < 2; a++) {
            for (int b = 0; b < 2; b++) {
                line(lines, entry, xs[0], ys[a], zs[b], xs[1], ys[a], zs[b], argb);
                line(lines, entry, xs[a], ys[0], zs[b], xs[a], ys[1], zs[b], argb);
                line(lines, entry, xs[a], ys[b], zs[0], xs[a], ys[b], zs[1], argb);
            }
        }
    }

    private static void line(class_4588 lines, class_4587.class_4665 entry, float x1, float y1, float z1,
                             float x2, float y2, float z2, int argb) {
        lines.method_56824(entry, x1, y1, z1).method_39415(argb).method_60831(entry, x2 - x1, y2 - y1, z2 - z1);
        lines.method_56824(entry, x2, y2, z2).method_39415(argb).method_60831(entry, x2 - x1, y2 - y1, z2 - z1);
    }

    /**
     * One frame of the world, camera-relative: every block entity with a registered renderer,
     * every entity, then the after-translucent and last events; finally the buffers are drawn.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render(class_4587 matrices, float tickDelta) {
        class_638 world = client.field_1687;
        class_4184 camera = client.field_1773.method_19418();
        class_243 cam = camera.method_19326();
        class_4597.class_4598 buffers = client.method_22940().method_23000();
        // Everything is drawn at full light, with no frustum or distance culling, unlike the game,
        // which uses world light and skips what is out of view.
        if (world != null) {
            for (class_2586 be : world.blockEntities()) {
                class_827 renderer = blockEntityRenderer(be.method_11017());
                if (renderer == null) continue;
                class_2338 pos = be.method_11016();
                matrices.method_22903();
                matrices.method_22904(pos.method_10263() - cam.field_1352, pos.method_10264() - cam.field_1351,
                        pos.method_10260() - cam.field_1350);
                renderer.method_3569(be, tickDelta, matrices, buffers, FULL_BRIGHT, class_4608.field_21444);
                matrices.method_22909();
            }
            for (class_1297 entity : world.entities()) {
                client.method_1561().render(entity, cam, tickDelta, matrices, buffers, FULL_BRIGHT);
            }
        }
        WorldRenderContext context = new WorldRenderContext() {
            @Override
            public class_4587 matrixStack() {
                return matrices;
            }

            @Override
            public class_4184 camera() {
                return camera;
            }
        };
        // Only these two events fire here. Fabric also fires START, AFTER_ENTITIES, END and
        // others.
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context);
        WorldRenderEvents.LAST.invoker().onLast(context);
        buffers.method_22993();
    }

    /** The renderer for a block entity type, built on first use from its registered factory. */
    public class_827<?> blockEntityRenderer(class_2591<?> type) {
        return blockEntityRenderers.computeIfAbsent(type, t -> {
            class_5614<?> factory = class_5616.FACTORIES.get(t);
            return factory == null ? null : factory.create(new class_5614.class_5615(client.method_31974()));
        });
    }
}
