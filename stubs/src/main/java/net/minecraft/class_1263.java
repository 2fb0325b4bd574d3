// Stand-in for Minecraft 1.21.1's Inventory (intermediary class_1263): numbered slots of item stacks.
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    default boolean method_5442() {
        for (int slot = 0; slot < method_5439(); slot++) {
            if (!method_5438(slot).method_7960()) return false;
        }
        return true;
    }

    default class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    default void method_5448() {
        for (int slot = 0; slot < method_5439(); slot++) method_5447(slot, class_1799.field_8037);
    }

    default boolean method_5437(int slot, class_1799 stack) {
        return true;
    }

    /**
     * Minecraft's Inventory declares this abstract, so each implementation decides; here any
     * player may use every inventory that does not override it.
     */
    default boolean method_5443(class_1657 player) {
        return true;
    }

    default int method_5444() {
        return 99;
    }

    /** Splits up to amount off the slot's stack. */
    default class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 taken = stack.method_7971(amount);
        method_5431();
        return taken;
    }
}
