package pellaren.omlib.camo;

import java.util.function.Predicate;

import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2680;

import pellaren.omlib.compat.nbt.NbtCompat;

import org.jetbrains.annotations.Nullable;

/**
 * The camouflage state of one block entity, nothing else.
 *
 * <p>The owner must call {@link #read} when loading and {@link #write} when saving.
 */
public final class CamoData {

    private final String key;
    private final Predicate<class_2680> valid;
    @Nullable
    private class_2680 camo;

    /**
     * @param key   the NBT key inside the owner's block-entity data
     * @param valid whether a given block state is acceptable for this owner
     */
    public CamoData(String key, Predicate<class_2680> valid) {
        this.key = key;
        this.valid = valid;
    }

    @Nullable
    public class_2680 get() {
        return camo;
    }

    /**
     * @return {@code true} if the state changed
     */
    public boolean set(@Nullable class_2680 state) {
        // Compared by identity, so setting the current state again reports no change.
        if (camo == state) {
            return false;
        }
        camo = state;
        return true;
    }

    public void write(class_2487 tag) {
        // With no camouflage the key is left out, so a later read finds nothing and clears the
        // state.
        if (camo != null) {
            tag.method_10566(key, class_2512.method_10686(camo));
        }
    }

    /**
     * Read the saved block state, discarding air and anything the owner does not allow.
     *
     * @return {@code true} if the state is now different
     */
    public boolean read(class_2487 tag) {
        // Stays null when the key is missing, the state is air or the owner rejects it, which
        // clears any existing camouflage.
        class_2680 read = null;
        if (NbtCompat.hasCompound(tag, key)) {
            class_2680 state = NbtCompat.readBlockState(NbtCompat.getCompound(tag, key));
            if (!state.method_26215() && valid.test(state)) {
                read = state;
            }
        }
        // Going through set makes the result report whether loading changed anything.
        return set(read);
    }
}
