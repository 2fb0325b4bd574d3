package pellaren.omlib.core.security;

/**
 * A player's granted privilege level on a machine.
 *
 * <p>The levels are ordered; {@link #ADMIN} includes every privilege of the levels below it.</p>
 */
public enum AccessLevel {
    /**
     * No granted privilege beyond being listed.
     */
    NONE("none"),
    /**
     * The player may open the machine's GUI.
     */
    OPEN_GUI("open_gui"),
    /**
     * The player may additionally change the machine's settings.
     */
    CHANGE_SETTINGS("change_settings"),
    /**
     * Full access, equivalent to the owner's for access checks. Owner-only actions still go through
     * {@link TrustManager#canPerformOwnerAction(PlayerInfo)}.
     */
    ADMIN("admin");

    private final String serializedName;

    AccessLevel(String serializedName) {
        this.serializedName = serializedName;
    }

    public String getSerializedName() {
        return serializedName;
    }

    /**
     * Whether this level includes every privilege of {@code other}.
     */
    public boolean isAtLeast(AccessLevel other) {
        // Relies on declaration order, so inserting or reordering constants changes which levels
        // include which.
        return ordinal() >= other.ordinal();
    }

    /**
     * An unknown or null name yields fallback rather than an error, so stored data with a removed
     * level name still loads.
     */
    public static AccessLevel bySerializedName(String name, AccessLevel fallback) {
        for (AccessLevel level : values()) {
            // Compared with serializedName.equals, so a null name never matches and never throws
            // here.
            if (level.serializedName.equals(name)) {
                return level;
            }
        }
        return fallback;
    }
}
