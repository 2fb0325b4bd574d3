/*
 * Checks Pose.toWorld against a JOML matrix built from the same position, rotation, pivot and
 * scale, and checks that Pose.IDENTITY leaves a point unchanged.
 */
package pellaren.openmodularturrets.core.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.joml.Matrix4d;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.junit.jupiter.api.Test;

class PoseTest {

    /** Same order as TurretPlacementOutline's pose stack: translate, rotate, scale, minus the rotation point. */
    @Test
    void toWorldMatchesTheOutlineMatrix() {
        Quaterniond q = new Quaterniond().rotateXYZ(0.4, 1.1, -0.7);
        Pose pose = new Pose(new Vector3(5, -2, 9), new Quaternion(q.x, q.y, q.z, q.w),
                new Vector3(1, 2, 3), new Vector3(2, 0.5, 3));
        // JOML applies the last call first: the point is shifted by minus the pivot (1, 2, 3),
        // scaled by (2, 0.5, 3), rotated, then moved by (5, −2, 9).
        Vector3d expected = new Matrix4d().translate(5, -2, 9).rotate(q).scale(2, 0.5, 3).translate(-1, -2, -3)
                .transformPosition(new Vector3d(4, 7, -6));
        Vector3 p = new Vector3(4, 7, -6);
        Vector3 actual = pose.toWorld(p);
        assertEquals(expected.x, actual.x(), 1e-9);
        assertEquals(expected.y, actual.y(), 1e-9);
        assertEquals(expected.z, actual.z(), 1e-9);
        assertEquals(p, Pose.IDENTITY.toWorld(p));
    }
}
