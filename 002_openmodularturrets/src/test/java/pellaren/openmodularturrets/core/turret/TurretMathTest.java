/*
 * Checks TurretMath.frame for every Face: the up vector must be the face's step direction, and
 * right, up and forward must form a rotation.
 */
package pellaren.openmodularturrets.core.turret;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.joml.Matrix3d;
import org.joml.Vector3d;
import org.junit.jupiter.api.Test;
import pellaren.omlib.core.world.Face;
import pellaren.openmodularturrets.core.world.Vector3;

class TurretMathTest {

    /** Each frame is a rotation (orthonormal, right-handed) taking +y to the face's normal; UP is none. */
    @Test
    void frameIsARotationOntoTheFaceNormal() {
        for (Face face : Face.values()) {
            TurretMath.Frame f = TurretMath.frame(face);
            Matrix3d m = new Matrix3d(v(f.right()), v(f.up()), v(f.forward()));
            assertEquals(new Vector3d(face.getStepX(), face.getStepY(), face.getStepZ()), v(f.up()), face.name());
            // Mᵀ·M equal to the identity within 1e-12 means the columns are orthonormal. A
            // determinant of 1 rules out a mirror, so right, up, forward in that order is
            // right-handed.
            assertTrue(new Matrix3d(m).transpose().mul(m).equals(new Matrix3d(), 1e-12), face.name());
            assertEquals(1.0, m.determinant(), 1e-12, face.name());
        }
        assertEquals(new TurretMath.Frame(new Vector3(1, 0, 0), new Vector3(0, 1, 0), new Vector3(0, 0, 1)),
                TurretMath.frame(Face.UP));
    }

    /**
     * Copies into JOML so its matrix operations can do the checking.
     */
    private static Vector3d v(Vector3 v) {
        return new Vector3d(v.x(), v.y(), v.z());
    }
}
