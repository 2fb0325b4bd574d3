package pellaren.openmodularturrets.core.turret;

import pellaren.omlib.core.world.Face;
import pellaren.openmodularturrets.core.world.Vector3;

/**
 * Loader-free geometry of turrets sitting on a face of their base.
 */
public final class TurretMath {

    private TurretMath() {
    }

    /**
     * An orthonormal right-handed basis: right x up = forward.
     */
    public record Frame(Vector3 right, Vector3 up, Vector3 forward) {
    }

    /**
     * The frame of a turret on {@code face}: up points out of the face. UP gives the identity
     * (right +x, up +y, forward +z); the others are the quarter or half turn about x (for DOWN,
     * NORTH and SOUTH) or about z (for WEST and EAST) that carries +y onto the face's normal.
     */
    public static Frame frame(Face face) {
        Vector3 up = new Vector3(face.getStepX(), face.getStepY(), face.getStepZ());
        // A turn about z moves +x to (0, -normal x, 0); a turn about x leaves +x alone.
        Vector3 right = face.getStepX() != 0 ? new Vector3(0, -face.getStepX(), 0) : new Vector3(1, 0, 0);
        // Forward is derived from the other two, so the frame stays right-handed. For EAST: up
        // (1,0,0), right (0,-1,0), forward (0,0,1).
        return new Frame(right, up, right.cross(up));
    }
}
