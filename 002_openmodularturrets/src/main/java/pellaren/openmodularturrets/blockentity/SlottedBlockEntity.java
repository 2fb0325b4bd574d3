package pellaren.openmodularturrets.blockentity;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import pellaren.omlib.compat.CompatBlockEntity;
import pellaren.omlib.compat.VersionCompat;

/**
 * A block entity that is its own container: a fixed row of slots, saved through
 * {@link VersionCompat#saveItems} so counts above a vanilla stack survive.
 */
public abstract class SlottedBlockEntity extends CompatBlockEntity implements class_1263 {

    /** Squared reach, as omlib's menus use: under 8 blocks from the block centre. */
    private static final double MAX_DISTANCE_SQR = 64.0;

    /**
     * The slot count is fixed at construction and never changes.
     */
    protected final class_2371<class_1799> items;

    protected SlottedBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state, int slots) {
        super(type, pos, state);
        this.items = class_2371.method_10213(slots, class_1799.field_8037);
    }

    protected void readItems(class_2487 tag, class_7225.class_7874 registries) {
        // The reader only fills the slots it finds, so slots emptied since the last save are
        // cleared first.
        items.clear();
        VersionCompat.loadItems(tag, items, registries);
    }

    protected void writeItems(class_2487 tag, class_7225.class_7874 registries) {
        VersionCompat.saveItems(tag, items, registries);
    }

    @Override
    public int method_5439() {
        return items.size();
    }

    // isEmpty, removeStack(slot) and clear complete the game's Inventory contract.

    public boolean method_5442() {
        return items.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // The stack is split in the slot itself. Only a non-empty result marks a change, so an
        // empty slot or an amount of 0 saves nothing.
        class_1799 taken = items.get(slot).method_7971(amount);
        if (!taken.method_7960()) {
            method_5431();
        }
        return taken;
    }

    public class_1799 method_5441(int slot) {
        // Returns the old stack and marks a change, even when the slot was already empty.
        class_1799 stack = items.set(slot, class_1799.field_8037);
        method_5431();
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Replaces the slot outright and marks the change.
        items.set(slot, stack);
        method_5431();
    }

    /** Open while the block stands and the player is in reach. */
    @Override
    public boolean method_5443(class_1657 player) {
        // The reach is measured squared from the block's centre. A player exactly 8 blocks away is
        // already out of reach.
        return !method_11015() && player.method_5707(class_243.method_24953(method_11016())) < MAX_DISTANCE_SQR;
    }

    public void method_5448() {
        // Every slot becomes empty, and the change is marked once.
        items.clear();
        method_5431();
    }
}
