// Stand-in for Minecraft 1.21.1's Slot (intermediary class_1735): one inventory slot placed in a menu.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public final int field_7873;
    public final int field_7872;
    /** The slot's index in its menu. */
    public int field_7874;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public int method_34266() {
        return index;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_7673(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public boolean method_7674(class_1657 player) {
        return true;
    }

    public boolean method_7682() {
        return true;
    }

    public int method_7676(class_1799 stack) {
        return Math.min(field_7871.method_5444(), stack.method_7914());
    }

    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(index, amount);
    }

    /** Takes min(min, max) items if the player may take from here; an emptied slot is cleared. */
    public class_1799 method_32753(int min, int max, class_1657 player) {
        if (!method_7674(player)) return class_1799.field_8037;
        // No onTakeItem call follows here, unlike Slot.
        class_1799 taken = method_7671(Math.min(min, max));
        if (method_7677().method_7960()) method_7673(class_1799.field_8037);
        return taken;
    }

    /** Moves up to count of the stack in, as far as the slot accepts it; returns what is left. */
    public class_1799 method_32756(class_1799 stack, int count) {
        class_1799 held = method_7677();
        if (stack.method_7960() || !method_7680(stack)) return stack;
        int moved = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - held.method_7947());
        if (moved <= 0) return stack;
        if (held.method_7960()) {
            method_7673(stack.method_7971(moved));
        } else if (class_1799.method_31577(held, stack)) {
            stack.method_7934(moved);
            held.method_7933(moved);
            method_7673(held);
        }
        return stack;
    }
}
