package pellaren.omlib.camo;

/**
 * Marks a block that takes part in camouflage.
 */
public interface CamoBlock {

    /**
     * Tint index of the overlay layer, or {@code -1} for no tinting.
     */
    default int overlayTintIndex() {
        // Minus one is the no-tint value, so plain blocks need not override this.
        return -1;
    }
}
