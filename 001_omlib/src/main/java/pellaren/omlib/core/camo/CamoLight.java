package pellaren.omlib.core.camo;

/**
 * Light properties a camo block should use. Both values are clamped to the valid range 0 through {@value #MAX} on construction, so
 * invalid values can never be carried around.
 *
 * @param value   the light level the block emits, 0 through 15
 * @param opacity the light level that is blocked, 0 through 15
 */
public record CamoLight(int value, int opacity) {

    /**
     * The brightest level light can be emitted or blocked at.
     */
    public static final int MAX = 15;

    /**
     * The base tier a casing must have before light effects become available.
     */
    public static final int MIN_BASE_TIER = 4;

    /**
     * No emitted light and full opacity.
     */
    public static final CamoLight DEFAULT = new CamoLight(0, MAX);

    /**
     * Runs before the fields are assigned, so every instance, including ones built by withValue
     * and withOpacity, holds levels in 0 through 15.
     */
    public CamoLight {
        value = clamp(value);
        opacity = clamp(opacity);
    }

    /**
     * Clamps a raw light level into the valid range.
     */
    public static int clamp(int level) {
        // Example: -3 becomes 0, 20 becomes 15, and 7 stays 7.
        return Math.max(0, Math.min(MAX, level));
    }

    /**
     * Whether a block at this base tier may store light effects at all.
     */
    public static boolean supportedByBaseTier(int baseTier) {
        // Tier 4 and above qualify; tier 3 does not.
        return baseTier >= MIN_BASE_TIER;
    }

    public CamoLight withValue(int newValue) {
        return new CamoLight(newValue, opacity);
    }

    public CamoLight withOpacity(int newOpacity) {
        return new CamoLight(value, newOpacity);
    }
}
