package pellaren.omlib.camo;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import pellaren.omlib.core.camo.CamoLight;

import org.jetbrains.annotations.Nullable;

/**
 * The contract a camouflaged block entity implements.
 */
public interface CamoHost {

    class_2338 getBlockPos();

    boolean isRemoved();

    @Nullable
    class_2680 getCamo();

    /**
     * Null removes the camouflage.
     */
    void setCamo(@Nullable class_2680 state);

    /** What may be used to camouflage it, and what that disguise looks like held. */
    DisguiseRules disguiseRules();

    /** Whether camouflage is enabled for this host. */
    boolean isCamoEnabled();

    /** Whether it emits light and therefore offers a {@link CamoLight} setting. */
    boolean supportsLight();

    CamoLight getLight();

    void setLight(CamoLight light);

    boolean canSeeThroughCamo(class_1657 player);

    boolean canSetCamo(class_1657 player);

    boolean canChangeLight(class_1657 player);

    /**
     * Whether this host also presents a menu worth returning to.
     */
    default boolean hasParentMenu() {
        // Hosts returning false here can leave openParentMenu as its empty default.
        return false;
    }

    /** Open the menu this one was opened from. */
    default void openParentMenu(class_3222 player) {
    }
}
