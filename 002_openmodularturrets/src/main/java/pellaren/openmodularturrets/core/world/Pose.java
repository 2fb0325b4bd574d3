package pellaren.openmodularturrets.core.world;

/**
 * Where a sub-level sits in the world: plot coordinates are moved to the rotation point,
 * scaled, rotated by the orientation and then placed at the position.
 */
public record Pose(Vector3 position, Quaternion orientation, Vector3 rotationPoint, Vector3 scale) {

    /** The plain world: plot coordinates are world coordinates. */
    public static final Pose IDENTITY = new Pose(Vector3.ZERO, Quaternion.IDENTITY, Vector3.ZERO, Vector3.ONE);

    /**
     * The world point of plot point {@code p}, in the order TurretPlacementOutline applies the
     * pose to its matrix stack: position + orientation((p - rotationPoint) * scale).
     */
    public Vector3 toWorld(Vector3 p) {
        // Scaling happens about the rotation point, before rotating. For example, with no
        // rotation, rotationPoint (1,0,0), scale 2 and position zero, (2,0,0) maps to (2,0,0).
        return position.add(orientation.rotate(p.subtract(rotationPoint).multiply(scale)));
    }
}
