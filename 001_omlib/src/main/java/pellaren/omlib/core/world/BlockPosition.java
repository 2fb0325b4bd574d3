package pellaren.omlib.core.world;

/** Coordinates of a block, independent of the loader's block-pos representation. */
public record BlockPosition(int x, int y, int z) {

    /** The position one step from this one along {@code face}. */
    public BlockPosition relative(Face face) {
        // Each face moves one coordinate by its step, so the result differs from this position
        // along a single axis.
        return new BlockPosition(x + face.getStepX(), y + face.getStepY(), z + face.getStepZ());
    }
}
