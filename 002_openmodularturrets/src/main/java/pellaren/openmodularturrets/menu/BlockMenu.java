package pellaren.openmodularturrets.menu;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3913;
import net.minecraft.class_3917;

import pellaren.omlib.menu.LargeStackMenu;
import pellaren.omlib.menu.LargeStackSlot;
import pellaren.omlib.menu.LongContainerData;

/**
 * A block's menu: the block's own slots first, then the player's inventory, and the block's
 * numbers as {@link LongContainerData} values.
 */
public abstract class BlockMenu extends LargeStackMenu {

    /** Main inventory plus hotbar. */
    private static final int PLAYER_SLOTS = 36;
    /** Top of the player's inventory grid, as in a vanilla 166 pixel high container screen. */
    public static final int INVENTORY_TOP = 84;

    private final class_2338 pos;
    private final class_1263 container;
    private final class_3913 data;

    /**
     * @param data the server's {@link LongContainerData}, or a plain data holder of the same size
     *             on the client
     */
    protected BlockMenu(class_3917<?> type, int syncId, class_2338 pos, class_1263 container, class_3913 data) {
        super(type, syncId);
        this.pos = pos;
        this.container = container;
        this.data = data;
        // Registering the data lets its values sync to the open menu, and value() reads from it.
        method_17360(data);
    }

    /** Adds the player's inventory below the block's slots, which must all be added by now. */
    protected void addPlayerSlots(class_1661 inventory) {
        // The main inventory rows are indices 9 to 35, 18 pixels apart. For example, row 1, column
        // 2 is index 20 at (44, 102).
        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                method_7621(new class_1735(inventory, 9 + x + y * 9, 8 + x * 18, INVENTORY_TOP + y * 18));
            }
        }
        // The hotbar holds indices 0 to 8. It sits 58 below the grid top, 4 pixels under the third
        // row, which ends at 84 + 54.
        for (int x = 0; x < 9; ++x) {
            method_7621(new class_1735(inventory, x, 8 + x * 18, INVENTORY_TOP + 58));
        }
    }

    public class_2338 getPos() {
        return pos;
    }

    /** The data value {@code index}, as last synced. */
    protected long value(int index) {
        return LongContainerData.read(data, index);
    }

    /** Moves a block slot's stack into the player's inventory, or a player's stack into the block. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) {
            // An empty slot moves nothing, and the empty stack is returned.
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 moved = stack.method_7972();
        // Block slots are menu indices 0 to own-1 and the player's are own to own+35. This holds
        // only if the block adds exactly one slot per container slot, before addPlayerSlots.
        int own = container.method_5439();
        boolean changed = index < own
                ? method_7616(stack, own, own + PLAYER_SLOTS, true)
                : method_7616(stack, 0, own, false);
        if (!changed) {
            // When nothing could move, the empty stack is returned and the slot is left untouched.
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_7673(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        // The copy taken before the move is returned, not what is left in the slot.
        return moved;
    }

    /** The server asks the block; the client has nothing to check against. */
    @Override
    public boolean method_7597(class_1657 player) {
        return player.method_37908().method_8608() || container.method_5443(player);
    }

    /** A block slot that takes only what its container accepts there. */
    protected static class FilteredSlot extends LargeStackSlot {

        public FilteredSlot(class_1263 container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            // Acceptance is left to the container's own rule for this slot's position.
            return field_7871.method_5437(method_34266(), stack);
        }
    }
}
