/*
 * Checks the sub-level compat layer two ways: in a plain test world, where no sub-level covers the
 * position, the server and client pose lookups give Pose.IDENTITY and the velocity lookup gives
 * the zero vector; and toPose turns a hand-built Sable pose into the mod's Pose, each of position,
 * orientation, rotation point and scale landing in its matching field.
 */
package pellaren.openmodularturrets;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.joml.Quaterniond;
import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.junit.jupiter.api.Test;

import dev.ryanhcode.sable.companion.math.Pose3dc;

import pellaren.omlib.TestGame;
import pellaren.openmodularturrets.client.compat.ClientSubLevelCompat;
import pellaren.openmodularturrets.compat.SubLevelCompat;
import pellaren.openmodularturrets.core.world.Pose;
import pellaren.openmodularturrets.core.world.Quaternion;
import pellaren.openmodularturrets.core.world.Vector3;

/** Job 10: off a sub-level the pose is the identity and nothing moves; Sable's poses convert field by field. */
class SubLevelCompatTest {
    @Test
    void noSubLevelGivesIdentityPoseAndZeroVelocity() {
        TestGame game = new TestGame();
        class_2338 pos = new class_2338(3, 4, 5);
        assertEquals(Pose.IDENTITY, SubLevelCompat.poseAt(game.world, pos));
        assertEquals(Pose.IDENTITY, ClientSubLevelCompat.renderPoseAt(pos, 0.5f));
        // Velocity is asked at the centre of block (3, 4, 5), not its corner.
        assertEquals(class_243.field_1353, SubLevelCompat.velocityAt(game.world, new class_243(3.5, 4.5, 5.5)));
    }

    @Test
    void toPoseCopiesEachField() {
        Pose3dc sable = new Pose3dc() {
            public Vector3dc position() { return new Vector3d(1, 2, 3); }
            // Every component differs from every other, so a swapped or misrouted field makes the
            // comparison fail.
            public Quaterniondc orientation() { return new Quaterniond(0.1, 0.2, 0.3, 0.9); }
            public Vector3dc rotationPoint() { return new Vector3d(4, 5, 6); }
            public Vector3dc scale() { return new Vector3d(7, 8, 9); }
        };
        // Relies on value equality of Pose and its parts rather than identity.
        assertEquals(new Pose(new Vector3(1, 2, 3), new Quaternion(0.1, 0.2, 0.3, 0.9), new Vector3(4, 5, 6), new Vector3(7, 8, 9)),
                SubLevelCompat.toPose(sable));
    }
}
