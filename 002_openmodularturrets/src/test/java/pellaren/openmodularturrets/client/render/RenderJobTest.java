/*
 * Checks the registered renderers by capturing vertices: frame renders one whole world frame and
 * returns what it added to one layer, drawn runs a draw into fresh buffers and collects positions
 * from every layer, and bounds reduces positions to a box. The client is shared by every test, so
 * frame counts vertices before and after instead of from zero. Tests put blocks straight into the
 * client world, tick the client to advance lever swings and ray lifetimes, and compare either
 * boxes or whole vertex lists.
 */
package pellaren.openmodularturrets.client.render;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.*;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import pellaren.omlib.compat.network.NetworkCompat;
import pellaren.openmodularturrets.TurretsGame;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.client.render.blockentity.LeverRenderer;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.network.OMTPackets;
import pellaren.openmodularturrets.network.RayPacket;
import pellaren.openmodularturrets.registry.*;

/** Job 6: the registered renderers draw turrets, the lever, items, projectiles and rays. */
class RenderJobTest {
    /**
     * Full brightness and the default overlay are passed to every direct draw so that results
     * depend on geometry alone.
     */
    static final int LIGHT = class_761.FULL_BRIGHT, OVERLAY = class_4608.field_21444;
    static final class_310 CLIENT = class_310.method_1551();

    /** A game with Alex joined, the client's camera at the origin and its crosshair on nothing. */
    static class_3222 join(TurretsGame t) {
        class_3222 player = t.game.join("Alex", false);
        // With the camera at the origin, frame vertices read as world coordinates, as the outline
        // and ray bounds expect.
        CLIENT.field_1773.method_19418().set(class_243.field_1353, 0, 0);
        // No crosshair target, so frames carry no placement outline unless a test sets one.
        CLIENT.field_1765 = null;
        return player;
    }

    /** The vertices one world frame adds to {@code layer}. */
    static List<class_4597.Vertex> frame(class_1921 layer) {
        class_4597.class_4598 buffers = CLIENT.method_22940().method_23000();
        // The client's buffers keep earlier frames' vertices, so only the tail past this count
        // belongs to this frame.
        int before = buffers.vertices(layer).size();
        CLIENT.field_1769.render(new class_4587(), 1);
        List<class_4597.Vertex> all = buffers.vertices(layer);
        // Copied so later frames appending to the shared list cannot change the result.
        return List.copyOf(all.subList(before, all.size()));
    }

    static List<Vector3f> drawn(Consumer<class_4597> draw) {
        // Fresh buffers hold only this draw's vertices; every layer is flattened, in the order
        // layers() returns them.
        class_4597.class_4598 buffers = new class_4597.class_4598();
        draw.accept(buffers);
        return buffers.layers().stream().flatMap(l -> buffers.vertices(l).stream()).map(v -> v.pos).toList();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<Vector3f> drawn(class_2586 be) {
        class_827 renderer = CLIENT.field_1769.blockEntityRenderer(be.method_11017());
        // Raw types because the renderer's block-entity type is not known here; partial tick 1.
        return drawn(b -> renderer.method_3569(be, 1, new class_4587(), b, LIGHT, OVERLAY));
    }

    /** minX, minY, minZ, maxX, maxY, maxZ. */
    static float[] bounds(List<Vector3f> vs) {
        // Starts at the extremes so the first vertex sets every bound; an empty list leaves them
        // at MAX and -MAX.
        float[] b = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (Vector3f v : vs) {
            for (int i = 0; i < 3; i++) {
                b[i] = Math.min(b[i], v.get(i));
                b[i + 3] = Math.max(b[i + 3], v.get(i));
            }
        }
        return b;
    }

    /** Puts the turret on {@code face} of the base at {@code base} in {@code world}. */
    static void turret(class_1937 world, TurretType type, class_2338 base, class_2350 face, boolean concealed) {
        // Sets the turret's state directly with its facing and concealment, skipping the placement
        // rules the outline test checks.
        world.method_8501(base.method_10093(face), ModBlocks.TURRETS.get(type).method_9564()
                .method_11657(TurretBlock.FACING, face).method_11657(TurretBlock.CONCEALED, concealed));
    }

    @Test
    void turretIsAimedAndTurnedOntoItsFaceAndConcealedDrawsNothing() {
        join(new TurretsGame());
        class_638 world = CLIENT.field_1687;
        class_2338 base = new class_2338(0, 64, 0);
        world.method_8501(base, ModBlocks.TURRET_BASES.get(4).method_9564());
        turret(world, TurretType.MACHINE_GUN_TURRET, base, class_2350.field_11036, false);
        turret(world, TurretType.ROCKET_TURRET, base, class_2350.field_11043, false);
        turret(world, TurretType.PLASMA_TURRET, base, class_2350.field_11034, true);
        class_2487 aim = new class_2487();
        aim.method_10548("Yaw", 90);
        class_2586 up = world.method_8321(base.method_10093(class_2350.field_11036));
        // Loads a yaw of 90 into the top turret's block entity as if it came from saved data.
        up.method_58690(aim, world.method_30349());

        // On top, traversed a quarter turn: plate on the base below, barrel out to the west.
        assertArrayEquals(new float[]{-0.1875f, 0, 0.1875f, 0.8125f, 0.625f, 0.8125f}, bounds(drawn(up)), 1e-5f);
        // On the north face: plate against the base to the south, barrel pointing up.
        assertArrayEquals(new float[]{0.1875f, 0.1875f, 0.375f, 0.8125f, 1.1875f, 1},
                bounds(drawn(world.method_8321(base.method_10093(class_2350.field_11043)))), 1e-5f);
        // The concealed plasma turret draws no vertices at all.
        assertEquals(List.of(), drawn(world.method_8321(base.method_10093(class_2350.field_11034))));
    }

    @Test
    void leverSwingsAsItsCrankTurns() {
        TurretsGame t = new TurretsGame();
        class_3222 player = join(t);
        class_2338 base = new class_2338(0, 64, 0), at = base.method_10093(class_2350.field_11034);
        t.base(1, player, base);
        // A yaw of 90 makes the placed lever face west, toward the base it will crank.
        player.method_36456(90);
        TurretsGame.place(player, ModItems.LEVER, at, class_2350.field_11036);
        TurretsGame.use(player, at);
        class_2586 lever = CLIENT.field_1687.method_8321(at);

        LeverRenderer renderer = (LeverRenderer) CLIENT.field_1769.blockEntityRenderer(ModBlockEntities.LEVER);
        // The reference pose: the lever facing west at angle 0.
        List<Vector3f> rest = drawn(b -> renderer.render(class_2350.field_11039, 0, new class_4587(), b, LIGHT, OVERLAY));
        // Before any tick the cranked lever still draws at rest.
        assertEquals(rest, drawn(lever));
        CLIENT.method_1574();
        // One tick after the crank, the lever has left its rest pose.
        assertNotEquals(rest, drawn(lever));
        for (int i = 0; i < 10; i++) CLIENT.method_1574();
        assertEquals(drawn(b -> renderer.render(class_2350.field_11039, 90, new class_4587(), b, LIGHT, OVERLAY)),
                drawn(lever));
        // A full turn of 360 degrees gives the same box as rest.
        assertArrayEquals(bounds(rest), bounds(drawn(b -> renderer.render(class_2350.field_11039, 360, new class_4587(), b, LIGHT, OVERLAY))), 1e-5f);
    }

    @Test
    void itemRenderersDrawEveryTurretAndTheLever() {
        // Item renderers need only the registrations, not a world.
        TurretsGame.start();
        Stream.concat(ModItems.TURRETS.values().stream(), Stream.of(ModItems.LEVER)).forEach(item ->
                assertFalse(drawn(b -> BuiltinItemRendererRegistry.INSTANCE.get(item).render(new class_1799(item),
                        class_811.GUI, new class_4587(), b, LIGHT, OVERLAY)).isEmpty(), item.toString()));
    }

    @Test
    void eachProjectileIsDrawnWhereItIsOnceOutOfTheBarrel() {
        join(new TurretsGame());
        for (class_1299<?> type : List.of(ModEntities.BULLET, ModEntities.ROCKET, ModEntities.PLASMA,
                ModEntities.GRENADE, ModEntities.BLAZING_CLAY)) {
            class_1297 projectile = type.method_5883(CLIENT.field_1687);
            projectile.method_5814(3, 70, -2);
            // With field_6012 at 2 each projectile is drawn; the bullet below, at 1, draws
            // nothing.
            projectile.field_6012 = 2;
            List<Vector3f> vs = drawn(b -> CLIENT.method_1561().render(projectile, class_243.field_1353, 1,
                    new class_4587(), b, LIGHT));
            assertFalse(vs.isEmpty(), type.toString());
            // Every vertex lies within one block of the entity's position (3, 70, -2).
            assertTrue(vs.stream().allMatch(v -> v.distance(3, 70, -2) < 1), type.toString());
        }
        class_1297 bullet = ModEntities.BULLET.method_5883(CLIENT.field_1687);
        bullet.field_6012 = 1;
        assertEquals(List.of(), drawn(b -> CLIENT.method_1561().render(bullet, class_243.field_1353, 1,
                new class_4587(), b, LIGHT)));
    }

    @Test
    void rayFromTheServerIsDrawnAsBeamOrBoltUntilItExpires() {
        class_3222 player = join(new TurretsGame());
        class_1921 layer = class_1921.method_23593();
        class_243 from = new class_243(0, 70, 0);
        // A beam lasting 2 ticks from (0, 70, 0) to (4, 70, 0), opaque cyan.
        NetworkCompat.sendToPlayer(player, OMTPackets.RAY, new RayPacket(from, new class_243(4, 70, 0), 0xFF00FFFF, 2, false));
        List<class_4597.Vertex> beam = frame(layer);
        // 16 vertices in the ray's colour, spanning the full length and 0.025 either side of the
        // axis in y and z.
        assertEquals(16, beam.size());
        assertTrue(beam.stream().allMatch(v -> v.color == 0xFF00FFFF));
        assertArrayEquals(new float[]{0, 70 - 0.025f, -0.025f, 4, 70.025f, 0.025f},
                bounds(beam.stream().map(v -> v.pos).toList()), 1e-4f);

        CLIENT.method_1574();
        NetworkCompat.sendToPlayer(player, OMTPackets.RAY, new RayPacket(from, new class_243(3, 70, 0), -1, 1, true));
        // One tick in, the 2-tick beam is still drawn first and the bolt's vertices follow it.
        List<class_4597.Vertex> both = frame(layer);
        // Four jittered segments of 0.75 blocks, ending exactly at both ends.
        List<Vector3f> bolt = both.subList(16, both.size()).stream().map(v -> v.pos).toList();
        // A 3-block bolt is four 0.75-block segments of 16 vertices each.
        assertEquals(16 * 4, bolt.size());
        // At least one vertex strays more than 0.05 off the straight line, which is the jitter.
        assertTrue(bolt.stream().anyMatch(v -> Math.abs(v.y - 70) > 0.05f || Math.abs(v.z) > 0.05f));
        assertTrue(bolt.stream().anyMatch(v -> v.distance(0, 70, 0) < 0.04f));
        // The ends are not jittered: vertices lie within 0.04 of both endpoints.
        assertTrue(bolt.stream().anyMatch(v -> v.distance(3, 70, 0) < 0.04f));

        CLIENT.method_1574();
        // A further tick expires both the 2-tick beam and the 1-tick bolt, so the frame adds
        // nothing.
        assertEquals(List.of(), frame(layer));
    }
}
