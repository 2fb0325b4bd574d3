package pellaren.omlib.client.camo;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import pellaren.omlib.camo.CamoBlock;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side helpers for camouflage models.
 */
@Environment(EnvType.CLIENT)
public final class CamoModels {

    private CamoModels() {
    }

    /**
     * The overlay tint index of the state's block, if it is a {@link CamoBlock}.
     *
     * @param state the block state, possibly {@code null}
     * @return the overlay tint index, or {@code -1} for none
     */
    public static int overlayTintIndex(@Nullable class_2680 state) {
        // Null states and blocks that are not CamoBlocks both give -1, matching CamoBlock's
        // default.
        return state != null && state.method_26204() instanceof CamoBlock camo
                ? camo.overlayTintIndex() : -1;
    }

    /**
     * Every registered block that implements {@link CamoBlock}.
     */
    public static List<class_2248> camoBlocks() {
        // Walks the whole block registry on every call and returns a new unmodifiable list.
        return class_7923.field_41175.method_10220().filter(block -> block instanceof CamoBlock).toList();
    }

    /**
     * Whether a model id names a registered {@link CamoBlock}.
     */
    public static boolean isCamoModel(class_2960 id) {
        // An id with no registered block gives false rather than an error.
        return class_7923.field_41175.method_17966(id)
                .map(block -> block instanceof CamoBlock).orElse(false);
    }
}
