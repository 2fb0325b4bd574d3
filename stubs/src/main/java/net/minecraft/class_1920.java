// Stand-in for Minecraft 1.21.1's BlockRenderView (intermediary class_1920), with Fabric's render data lookup.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1920 extends class_1922 {
    /** The render data of the block entity at pos, or null without one. */
    @Nullable
    default Object getBlockEntityRenderData(class_2338 pos) {
        class_2586 blockEntity = method_8321(pos);
        return blockEntity == null ? null : blockEntity.getRenderData();
    }
}
