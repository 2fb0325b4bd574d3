// Stand-in for Minecraft 1.21.1's ModelPart (intermediary class_630): a posed tree of boxes that
// turns its cuboids into quads (model units are 1/16 block).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

public final class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public boolean field_3665 = true;
    private final List<Cuboid> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<Cuboid> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** Sets pivot and rotation from a transform. */
    public void method_33425(class_5603 transform) {
        field_3657 = transform.field_3657;
        field_3656 = transform.field_3656;
        field_3655 = transform.field_3655;
        field_3654 = transform.field_3654;
        field_3675 = transform.field_3675;
        field_3674 = transform.field_3674;
    }

    /**
     * Unlike the game's ModelPart, this stub has no scale fields and no hidden flag, so each
     * visible part always draws its own cuboids, at scale one.
     */
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        if (!field_3665) {
            return;
        }
        matrices.method_22903();
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
        for (Cuboid cuboid : cuboids) {
            cuboid.emit(matrices.method_23760(), vertices, light, overlay);
        }
        for (class_630 child : children.values()) {
            child.method_22698(matrices, vertices, light, overlay);
        }
        matrices.method_22909();
    }

    /** A box with its texture placed in the usual unfolded layout at (u, v). */
    public record Cuboid(float x, float y, float z, float sizeX, float sizeY, float sizeZ,
                         int u, int v, boolean mirror, int textureWidth, int textureHeight) {
        /**
         * This stub builds the quads anew on each call and applies no dilation, while the game's
         * cuboids bake their quads once and may be grown by a dilation.
         */
        void emit(class_4587.class_4665 entry, class_4588 out, int light, int overlay) {
            float x0 = x / 16, y0 = y / 16, z0 = z / 16;
            float x1 = (x + sizeX) / 16, y1 = (y + sizeY) / 16, z1 = (z + sizeZ) / 16;
            float dx = sizeX, dy = sizeY, dz = sizeZ;
            // Each face: normal, four corners (counter-clockwise seen from outside), uv rectangle.
            face(entry, out, light, overlay, 0, -1, 0, new float[][]{{x1, y0, z1}, {x0, y0, z1}, {x0, y0, z0}, {x1, y0, z0}},
                    u + dz, v, dx, dz);
            face(entry, out, light, overlay, 0, 1, 0, new float[][]{{x1, y1, z0}, {x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}},
                    u + dz + dx, v, dx, dz);
            face(entry, out, light, overlay, -1, 0, 0, new float[][]{{x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}, {x0, y1, z0}},
                    u, v + dz, dz, dy);
            face(entry, out, light, overlay, 0, 0, -1, new float[][]{{x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}, {x1, y1, z0}},
                    u + dz, v + dz, dx, dy);
            face(entry, out, light, overlay, 1, 0, 0, new float[][]{{x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}, {x1, y1, z1}},
                    u + dz + dx, v + dz, dz, dy);
            face(entry, out, light, overlay, 0, 0, 1, new float[][]{{x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}, {x0, y1, z1}},
                    u + dz + dx + dz, v + dz, dx, dy);
        }

        private void face(class_4587.class_4665 entry, class_4588 out, int light, int overlay, float nx, float ny,
                          float nz, float[][] corners, float u0, float v0, float w, float h) {
            float[] us = {u0 + w, u0, u0, u0 + w};
            float[] vs = {v0, v0, v0 + h, v0 + h};
            for (int i = 0; i < 4; i++) {
                float uu = mirror ? 2 * u0 + w - us[i] : us[i];
                out.method_56824(entry, corners[i][0], corners[i][1], corners[i][2]).method_39415(-1)
                        .method_22913(uu / textureWidth, vs[i] / textureHeight).method_22922(overlay)
                        .method_60803(light).method_60831(entry, mirror ? -nx : nx, ny, nz);
            }
        }
    }
}
