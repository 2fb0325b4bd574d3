// Stand-in for Minecraft 1.21.1's ModelPartData (intermediary class_5610): the unbaked tree of
// parts, baked into model parts for a texture size.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder, transform);
        // Reusing a name drops the old child's own children here, while Minecraft's ModelPartData
        // moves them to the new child.
        children.put(name, child);
        return child;
    }

    public class_630 method_32112(int textureWidth, int textureHeight) {
        List<class_630.Cuboid> cuboids = builder.boxes.stream()
                .map(b -> new class_630.Cuboid(b.x(), b.y(), b.z(), b.sizeX(), b.sizeY(), b.sizeZ(), b.u(), b.v(),
                        b.mirror(), textureWidth, textureHeight))
                .toList();
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.method_32112(textureWidth, textureHeight)));
        class_630 part = new class_630(cuboids, parts);
        part.method_33425(transform);
        return part;
    }
}
