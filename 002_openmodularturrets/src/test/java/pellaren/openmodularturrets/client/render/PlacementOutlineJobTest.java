/*
 * Checks the outline drawn while holding a turret item and aiming at a base: a green box where the
 * turret fits, and a red box plus one caption naming the reason where it does not. It reuses
 * RenderJobTest's helpers and shared client; look sets the held item and crosshair, renders one
 * frame, and asserts on the vertices and captions that frame adds.
 */
package pellaren.openmodularturrets.client.render;

import static org.junit.jupiter.api.Assertions.*;
import static pellaren.openmodularturrets.client.render.RenderJobTest.*;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

import pellaren.openmodularturrets.TurretsGame;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.registry.ModBlocks;
import pellaren.openmodularturrets.registry.ModItems;

/** Job 7: holding a turret and looking at a base, the outline shows whether and why it fits. */
class PlacementOutlineJobTest {
    private static final class_2350 UP = class_2350.field_11036;

    @Test
    void greenBoxWhereTheTurretFitsRedBoxAndReasonWhereItDoesNot() {
        join(new TurretsGame());
        class_638 world = CLIENT.field_1687;
        // Three bases eight blocks apart so turrets on one never touch another.
        class_2338 free = new class_2338(0, 64, 0), full = new class_2338(8, 64, 0), top = new class_2338(16, 64, 0);
        world.method_8501(free, ModBlocks.TURRET_BASES.get(0).method_9564());
        // A second base north of free leaves that face blocked, giving "Something is in the way."
        world.method_8501(free.method_10093(class_2350.field_11043), ModBlocks.TURRET_BASES.get(0).method_9564());
        world.method_8501(full, ModBlocks.TURRET_BASES.get(0).method_9564());
        world.method_8501(top, ModBlocks.TURRET_BASES.get(4).method_9564());
        for (class_2350 side : List.of(class_2350.field_11034, class_2350.field_11039)) {
            turret(world, TurretType.MACHINE_GUN_TURRET, full, side, false);
            // The tier 1 base at full gets two turrets, its limit; the tier 5 base at top gets two
            // plasma turrets, the per-type limit the last caption names.
            turret(world, TurretType.PLASMA_TURRET, top, side, false);
        }

        List<class_4597.Vertex> fits = look(TurretType.MACHINE_GUN_TURRET, free, UP, null);
        // The box is the block above the base at y 64, inset by 0.2 on x and z: 0.2 to 0.8, and 65
        // to 66 in height.
        assertArrayEquals(new float[]{0.2f, 65, 0.2f, 0.8f, 66, 0.8f},
                bounds(fits.stream().map(v -> v.pos).toList()), 1e-5f);
        // Alpha is masked off, so only the colour channels must be pure green.
        assertTrue(fits.stream().allMatch(v -> (v.color & 0xFFFFFF) == 0x00FF00), "green");

        look(TurretType.MACHINE_GUN_TURRET, free, class_2350.field_11043, "Something is in the way.");
        look(TurretType.PLASMA_TURRET, full, UP, "This turret needs a turret base of tier 5 or higher.");
        look(TurretType.MACHINE_GUN_TURRET, full, UP, "This turret base already carries its 2 turrets.");
        look(TurretType.PLASMA_TURRET, top, UP, "This turret base already carries 2 turrets of this type.");
    }

    /** One frame holding a turret of {@code type}, looking at {@code face} of {@code base}: the box, and the caption if any. */
    private static List<class_4597.Vertex> look(TurretType type, class_2338 base, class_2350 face, String caption) {
        CLIENT.field_1724.method_6122(class_1268.field_5808, new class_1799(ModItems.TURRETS.get(type)));
        CLIENT.field_1765 = TurretsGame.hit(base, face);
        int captions = CLIENT.field_1772.drawn.size();
        List<class_4597.Vertex> box = frame(class_1921.method_23594());
        // Green or red, one outline frame always adds exactly 24 vertices to this layer.
        assertEquals(24, box.size());
        if (caption == null) {
            assertEquals(captions, CLIENT.field_1772.drawn.size());
        } else {
            // Only captions added by this frame are compared, and there must be exactly one.
            assertEquals(List.of(caption), CLIENT.field_1772.drawn.subList(captions, CLIENT.field_1772.drawn.size()));
            assertTrue(box.stream().allMatch(v -> (v.color & 0xFFFFFF) == 0xFF0000), "red");
        }
        return box;
    }
}
