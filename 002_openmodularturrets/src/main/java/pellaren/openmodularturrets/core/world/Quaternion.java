package pellaren.openmodularturrets.core.world;

/**
 * A rotation as a unit quaternion, (0, 0, 0, 1) being no rotation.
 */
public record Quaternion(double x, double y, double z, double w) {

    public static final Quaternion IDENTITY = new Quaternion(0.0, 0.0, 0.0, 1.0);

    /** Rotates {@code v} by this quaternion, assumed to be unit length. */
    public Vector3 rotate(Vector3 v) {
        // v' = v + 2w(q x v) + 2 q x (q x v), with q the vector part.
        Vector3 q = new Vector3(x, y, z);
        // For example, a quarter turn about z, (0, 0, √½, √½), carries (1,0,0) to (0,1,0).
        Vector3 t = q.cross(v).scale(2.0);
        return v.add(t.scale(w)).add(q.cross(t));
    }
}
