/*
 * Every operation returns a new vector and leaves both operands unchanged. Pose, Quaternion and
 * TurretMath build plot-to-world transforms, rotations and turret frames from add, subtract,
 * multiply, scale and cross.
 */
package pellaren.openmodularturrets.core.world;

/**
 * An immutable loader-free 3D vector.
 */
public record Vector3(double x, double y, double z) {

    public static final Vector3 ZERO = new Vector3(0.0, 0.0, 0.0);
    public static final Vector3 ONE = new Vector3(1.0, 1.0, 1.0);

    public Vector3 add(Vector3 other) {
        return new Vector3(x + other.x, y + other.y, z + other.z);
    }

    public Vector3 subtract(Vector3 other) {
        return new Vector3(x - other.x, y - other.y, z - other.z);
    }

    /** Component-wise product, as a scale applies it. */
    public Vector3 multiply(Vector3 other) {
        return new Vector3(x * other.x, y * other.y, z * other.z);
    }

    public Vector3 scale(double factor) {
        return new Vector3(x * factor, y * factor, z * factor);
    }

    public double dot(Vector3 other) {
        return x * other.x + y * other.y + z * other.z;
    }

    /** Right-handed cross product: (1,0,0) x (0,1,0) gives (0,0,1). */
    public Vector3 cross(Vector3 other) {
        // For example, (0,1,0) x (0,0,1) gives (1,0,0). Swapping the operands negates the result.
        return new Vector3(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x);
    }
}
