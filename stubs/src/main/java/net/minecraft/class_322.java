// Stand-in for Minecraft 1.21.1's BlockColorProvider (intermediary class_322): a block's tint colour
// for a tint index at a position.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface class_322 {
    int getColor(class_2680 state, @Nullable class_1920 world, @Nullable class_2338 pos, int tintIndex);
}
