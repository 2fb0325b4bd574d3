// Stand-in for Minecraft 1.21.1's Properties (intermediary class_2741): the shared block-state properties.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public final class class_2741 {
    /** FACING: all six directions. */
    public static final class_2753 field_12525 = new class_2753("facing", List.of(class_2350.values()));
    /** HORIZONTAL_FACING: north, south, west, east. */
    public static final class_2753 field_12481 = new class_2753("facing",
            Arrays.stream(class_2350.values()).filter(d -> d.method_10161() >= 0).toList());

    private class_2741() {
    }
}
