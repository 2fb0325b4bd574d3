// Stand-in for Minecraft 1.21.1's ScreenHandler (intermediary class_1703): a menu's slots, synced properties and
// cursor stack, handling pickup, quick-move and hotbar-swap clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    @Nullable
    private final class_3917<?> type;
    private final List<class_3913> properties = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        if (type == null) throw new UnsupportedOperationException("Menu has no type");
        return type;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 delegate) {
        properties.add(delegate);
    }

    /** Sets a property; ids run on through the added delegates in order. */
    public void method_7606(int id, int value) {
        for (class_3913 delegate : properties) {
            if (id < delegate.method_17389()) {
                delegate.method_17391(id, value);
                return;
            }
            id -= delegate.method_17389();
        }
    }

    /** Stand-in accessor: the property values in id order, as sendContentUpdates reads them. */
    public int[] properties() {
        return properties.stream().flatMap(d -> java.util.stream.IntStream.range(0, d.method_17389()).mapToObj(d::method_17390))
                .mapToInt(Integer::intValue).toArray();
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }

    /** Moves the stack into the slots start (inclusive) to end: onto equal stacks first, then into empty slots. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        int before = stack.method_7947();
        // The empty-slot pass can fill several slots in one call, unlike Minecraft's insertItem,
        // which stops after the first empty slot it fills.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < end - start && !stack.method_7960(); i++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - i : start + i);
                class_1799 held = slot.method_7677();
                if (pass == 0 ? !held.method_7960() && class_1799.method_31577(held, stack) : held.method_7960()) {
                    slot.method_32756(stack, stack.method_7947());
                }
            }
        }
        return stack.method_7947() != before;
    }

    /**
     * PICKUP with button 0 (all) or 1 (half, or one); QUICK_MOVE repeats quickMove while it moves the same item;
     * SWAP exchanges with hotbar slot button (0-8) or the offhand (40).
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Indices outside the slot list, -999 included, are ignored here; Minecraft drops the
        // cursor stack, or one item of it, on a pickup click at -999.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        switch (actionType) {
            case field_7790 -> pickup(slot, button, player);
            case field_7794 -> {
                if (!slot.method_7674(player)) return;
                class_1799 moved = method_7601(player, slotIndex);
                while (!moved.method_7960() && slot.method_7677().method_31574(moved.method_7909())) {
                    moved = method_7601(player, slotIndex);
                }
            }
            case field_7791 -> {
                if ((button >= 0 && button < class_1661.method_7368()) || button == 40) swap(slot, button, player);
            }
        }
    }

    private void pickup(class_1735 slot, int button, class_1657 player) {
        class_1799 held = slot.method_7677();
        class_1799 cursor = cursorStack;
        if (held.method_7960()) {
            if (!cursor.method_7960()) cursorStack = slot.method_32756(cursor, button == 0 ? cursor.method_7947() : 1);
        } else if (slot.method_7674(player)) {
            if (cursor.method_7960()) {
                int amount = button == 0 ? held.method_7947() : (held.method_7947() + 1) / 2;
                cursorStack = slot.method_32753(amount, Integer.MAX_VALUE, player);
            } else if (slot.method_7680(cursor)) {
                if (class_1799.method_31577(held, cursor)) {
                    cursorStack = slot.method_32756(cursor, button == 0 ? cursor.method_7947() : 1);
                } else if (cursor.method_7947() <= slot.method_7676(cursor)) {
                    slot.method_7673(cursor);
                    cursorStack = held;
                }
            } else if (class_1799.method_31577(held, cursor)) {
                cursor.method_7933(slot.method_32753(held.method_7947(), cursor.method_7914() - cursor.method_7947(),
                        player).method_7947());
            }
        }
        slot.method_7668();
    }

    private void swap(class_1735 slot, int button, class_1657 player) {
        class_1661 inventory = player.method_31548();
        class_1799 other = inventory.method_5438(button);
        class_1799 held = slot.method_7677();
        if (other.method_7960()) {
            if (!held.method_7960() && slot.method_7674(player)) {
                inventory.method_5447(button, held);
                slot.method_7673(class_1799.field_8037);
            }
        } else if (slot.method_7680(other)) {
            int max = slot.method_7676(other);
            if (held.method_7960() && other.method_7947() > max) {
                slot.method_7673(other.method_7971(max));
            } else if (held.method_7960()) {
                inventory.method_5447(button, class_1799.field_8037);
                slot.method_7673(other);
            } else if (slot.method_7674(player) && other.method_7947() <= max) {
                inventory.method_5447(button, held);
                slot.method_7673(other);
            }
        }
    }
}
