// Stand-in for Minecraft 1.21.1's RenderLayers (intermediary class_4696): which layer a block is drawn in.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_4696 {
    /** Blocks drawn in a layer other than solid; filled by Fabric's BlockRenderLayerMap. */
    public static final Map<class_2248, class_1921> BLOCKS = new HashMap<>();

    private class_4696() {
    }

    public static class_1921 method_23679(class_2680 state) {
        return BLOCKS.getOrDefault(state.method_26204(), class_1921.SOLID);
    }
}
