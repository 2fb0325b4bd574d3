// Stand-in for Minecraft 1.21.1's BlockView (intermediary class_1922): block states and block entities by
// position, and the raycast that walks the blocks on a segment.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1922 {
    /** The face hit when entering a block moving along +axis (index 0) or -axis (index 1), for x, y, z. */
    class_2350[][] ENTRY_FACES = {{class_2350.field_11039, class_2350.field_11034},
            {class_2350.field_11033, class_2350.field_11036}, {class_2350.field_11043, class_2350.field_11035}};

    class_2680 method_8320(class_2338 pos);

    @Nullable
    class_2586 method_8321(class_2338 pos);

    /**
     * Visits the blocks the segment crosses in order and hits the first one that is not air; every block is a
     * full cube here. Starting inside a block hits it at the start.
     */
    default class_3965 method_17742(class_3959 context) {
        // The context's shape type and fluid handling are never read. The game tests each block's
        // shape and, when asked, fluids.
        class_243 from = context.method_17750();
        class_243 to = context.method_17747();
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] delta = {to.field_1352 - start[0], to.field_1351 - start[1], to.field_1350 - start[2]};
        int[] block = new int[3];
        double[] next = new double[3];
        double[] step = new double[3];
        int main = 0;
        for (int a = 0; a < 3; a++) {
            block[a] = (int) Math.floor(start[a]);
            step[a] = delta[a] == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(delta[a]);
            next[a] = delta[a] == 0 ? Double.POSITIVE_INFINITY
                    : (delta[a] > 0 ? block[a] + 1 - start[a] : start[a] - block[a]) * step[a];
            if (Math.abs(delta[a]) > Math.abs(delta[main])) main = a;
        }
        class_2350 facing = ENTRY_FACES[main][delta[main] > 0 ? 0 : 1];
        class_2350 side = facing;
        double t = 0;
        while (true) {
            class_2338 pos = new class_2338(block[0], block[1], block[2]);
            if (!method_8320(pos).method_26215()) {
                return new class_3965(from.method_1031(delta[0] * t, delta[1] * t, delta[2] * t), side, pos, t == 0);
            }
            int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[a];
            if (t > 1) {
                return class_3965.method_17778(to, facing, class_2338.method_49638(to));
            }
            next[a] += step[a];
            block[a] += delta[a] > 0 ? 1 : -1;
            side = ENTRY_FACES[a][delta[a] > 0 ? 0 : 1];
        }
    }
}
