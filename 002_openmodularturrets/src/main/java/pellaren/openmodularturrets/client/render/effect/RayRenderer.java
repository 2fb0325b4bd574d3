/*
 * Keeps short-lived cosmetic rays in one static list shared by three entry points: the packet
 * handler registered by init appends a ray, tick counts each ray down and drops it, and render
 * draws what remains. A straight ray is two points and a lightning ray is a jittered polyline.
 * Each consecutive pair of points becomes two crossed, double-sided quads in the lightning render
 * type.
 */
package pellaren.openmodularturrets.client.render.effect;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import pellaren.omlib.client.compat.ClientCompat;
import pellaren.omlib.client.compat.ClientNetworkCompat;
import pellaren.openmodularturrets.network.OMTPackets;
import pellaren.openmodularturrets.network.RayPacket;

import org.joml.Matrix4f;

/**
 * Client-side cosmetic rays: ray packets from the server feed a small active list that is
 * ticked and rendered each frame. Lightning rays are drawn as jittered bolts.
 */
@Environment(EnvType.CLIENT)
public final class RayRenderer {

    /**
     * Half the beam thickness, so each quad spans 0.05 blocks across.
     */
    private static final float HALF_WIDTH = 0.025f;
    /** Bolt segment length and jitter, in blocks. */
    private static final double BOLT_SEGMENT = 0.75;
    /**
     * Each interior bolt point is moved by up to ±0.25 blocks on every axis.
     */
    private static final double BOLT_JITTER = 0.25;

    private static final List<ActiveRay> RAYS = new ArrayList<>();

    @Environment(EnvType.CLIENT)
    private record ActiveRay(List<class_243> points, int argb, int[] ticksLeft) {
    }

    private RayRenderer() {
    }

    public static void init() {
        ClientNetworkCompat.registerHandler(OMTPackets.RAY, RayRenderer::add);
    }

    /** Drops every active ray. */
    public static void clear() {
        RAYS.clear();
    }

    private static void add(RayPacket packet) {
        List<class_243> points = packet.lightning()
                ? bolt(packet.from(), packet.to())
                : List.of(packet.from(), packet.to());
        // A duration of 1 or less is removed on the very next tick, because tick decrements before
        // testing.
        RAYS.add(new ActiveRay(points, packet.argb(), new int[]{packet.duration()}));
    }

    private static List<class_243> bolt(class_243 from, class_243 to) {
        Random random = new Random();
        // There are at least two segments, so even a very short ray gets one jittered midpoint.
        // For example, a measured length of 3.0 gives ceil(3.0 / 0.75) = 4 segments and 5 points.
        int segments = Math.max(2, (int) Math.ceil(from.method_1022(to) / BOLT_SEGMENT));
        List<class_243> points = new ArrayList<>();
        points.add(from);
        // Only interior points are jittered, so the ends stay exactly at the packet's from and to.
        for (int i = 1; i < segments; i++) {
            class_243 point = from.method_35590(to, (double) i / segments);
            points.add(point.method_1031(
                    (random.nextDouble() - 0.5) * 2.0 * BOLT_JITTER,
                    (random.nextDouble() - 0.5) * 2.0 * BOLT_JITTER,
                    (random.nextDouble() - 0.5) * 2.0 * BOLT_JITTER));
        }
        points.add(to);
        return points;
    }

    /** Advances and expires active rays; call once per client tick. */
    public static void tick() {
        // Decrement, then test: a ray with duration 3 survives two ticks and is removed on the
        // third.
        RAYS.removeIf(ray -> --ray.ticksLeft()[0] <= 0);
    }

    /** Renders every active ray relative to the camera position. */
    public static void render(class_4587 poseStack, class_243 camera) {
        if (RAYS.isEmpty() || poseStack == null) {
            return;
        }
        // The buffers come from the client itself rather than the render event, and the lightning
        // render type is passed back to them after all beams are emitted.
        class_4597.class_4598 buffers = class_310.method_1551().method_22940().method_23000();
        class_4588 consumer = buffers.getBuffer(ClientCompat.lightning());
        poseStack.method_22903();
        // Shifting by the negated camera position draws the world-space points relative to the
        // camera.
        poseStack.method_22904(-camera.field_1352, -camera.field_1351, -camera.field_1350);
        Matrix4f pose = poseStack.method_23760().method_23761();
        for (ActiveRay ray : RAYS) {
            // One beam per consecutive pair of points: a straight ray gives one beam, and a bolt
            // with n points gives n - 1.
            for (int i = 0; i + 1 < ray.points().size(); i++) {
                beam(consumer, pose, ray.points().get(i), ray.points().get(i + 1), ray.argb());
            }
        }
        poseStack.method_22909();
        buffers.method_22994(ClientCompat.lightning());
    }

    /** Two perpendicular quads through {@code a}-{@code b} give a camera-independent beam. */
    private static void beam(class_4588 consumer, Matrix4f pose, class_243 a, class_243 b, int argb) {
        class_243 direction = b.method_1020(a).method_1029();
        // The helper axis is kept away from the beam direction: x when the direction is mostly
        // vertical (|y| above 0.9), otherwise y. This keeps the side vectors built from it from
        // shrinking toward zero.
        class_243 helper = Math.abs(direction.field_1351) > 0.9
                ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        class_243 side1 = direction.method_1036(helper).method_1029().method_1021(HALF_WIDTH);
        class_243 side2 = direction.method_1036(side1).method_1029().method_1021(HALF_WIDTH);
        quad(consumer, pose, a, b, side1, argb);
        quad(consumer, pose, a, b, side2, argb);
    }

    private static void quad(class_4588 consumer, Matrix4f pose,
                             class_243 a, class_243 b, class_243 side, int argb) {
        class_243[] corners = {
                a.method_1019(side), b.method_1019(side),
                b.method_1020(side), a.method_1020(side)
        };
        // Each quad is emitted twice, front then back, so every segment costs sixteen vertices.
        for (class_243 corner : corners) {
            ClientCompat.vertex(consumer, pose, (float) corner.field_1352, (float) corner.field_1351,
                    (float) corner.field_1350, argb);
        }
        for (int i = corners.length - 1; i >= 0; i--) { // reversed for the back face
            ClientCompat.vertex(consumer, pose, (float) corners[i].field_1352, (float) corners[i].field_1351,
                    (float) corners[i].field_1350, argb);
        }
    }
}
