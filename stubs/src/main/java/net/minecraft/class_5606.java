// Stand-in for Minecraft 1.21.1's ModelPartBuilder (intermediary class_5606): collects the boxes
// of one model part, each with the texture offset and mirror flag current when it was added.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_5606 {
    record Box(float x, float y, float z, float sizeX, float sizeY, float sizeZ, int u, int v, boolean mirror) {
    }

    final List<Box> boxes = new ArrayList<>();
    private int u;
    private int v;
    private boolean mirror;

    private class_5606() {
    }

    public static class_5606 method_32108() {
        return new class_5606();
    }

    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public class_5606 method_32096() {
        mirror = true;
        return this;
    }

    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
        boxes.add(new Box(x, y, z, sizeX, sizeY, sizeZ, u, v, mirror));
        return this;
    }
}
