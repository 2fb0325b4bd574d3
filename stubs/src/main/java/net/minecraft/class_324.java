// Stand-in for Minecraft 1.21.1's BlockColors (intermediary class_324): tint colours of blocks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_324 {
    private final Map<class_2248, class_322> providers = new HashMap<>();

    public void method_1690(class_322 provider, class_2248... blocks) {
        for (class_2248 block : blocks) {
            providers.put(block, provider);
        }
    }

    /** Whether the block has a tint provider. */
    public boolean has(class_2248 block) {
        return providers.containsKey(block);
    }

    /** RGB tint for the tint index, or -1 when the block is not tinted. */
    public int method_1697(class_2680 state, @Nullable class_1920 world, @Nullable class_2338 pos, int tintIndex) {
        class_322 provider = providers.get(state.method_26204());
        return provider == null ? -1 : provider.getColor(state, world, pos, tintIndex);
    }
}
