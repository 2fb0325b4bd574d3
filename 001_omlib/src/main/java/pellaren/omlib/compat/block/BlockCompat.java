package pellaren.omlib.compat.block;

import net.minecraft.class_1269;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2680;

/**
 * Block-facing helpers wrapping vanilla block state calls.
 */
public final class BlockCompat {
    private BlockCompat() {
    }

    /**
     * True when the state renders as a full opaque cube at this position; the check depends on
     * position, so the level and position must be the real ones.
     */
    public static boolean isSolidRender(class_2680 state, class_1922 level, class_2338 pos) {
        return state.method_26216(level, pos);
    }

    public static int lightBlock(class_2680 state, class_1922 level, class_2338 pos) {
        return state.method_26193(level, pos);
    }

    /** Render shape for blocks drawn by their block entity. */
    public static class_2464 entityRenderShape() {
        // Block-entity render shape, so the block model is not drawn and the block entity renderer
        // draws the block.
        return class_2464.field_11456;
    }

    /** Sided success result for the given side. */
    public static class_1269 sidedSuccess(boolean clientSide) {
        return class_1269.method_29236(clientSide);
    }
}
