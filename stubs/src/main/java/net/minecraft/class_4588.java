// Stand-in for Minecraft 1.21.1's VertexConsumer (intermediary class_4588): receives vertices one
// attribute at a time, each call returning the consumer for chaining.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4588 {
    /** Starts a vertex at the position moved by the matrix. */
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);

    /** Colour as packed ARGB. */
    class_4588 method_39415(int argb);

    class_4588 method_22913(float u, float v);

    class_4588 method_22922(int overlay);

    class_4588 method_60803(int light);

    /** Normal already turned by the caller; {@link #method_60831} turns it by a stack entry. */
    class_4588 normal(float x, float y, float z);

    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        return method_22918(entry.position, x, y, z);
    }

    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f n = entry.normal.transform(new Vector3f(x, y, z));
        if (n.lengthSquared() > 0) {
            n.normalize();
        }
        return normal(n.x, n.y, n.z);
    }
}
