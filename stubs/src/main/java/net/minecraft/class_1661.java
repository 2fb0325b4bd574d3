// Stand-in for Minecraft 1.21.1's PlayerInventory (intermediary class_1661): 41 slots, 0-8 the hotbar, 9-35 the
// rest, 36-39 armor, 40 the offhand.
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    /** The selected hotbar slot. */
    public int field_7545;
    private final class_2371<class_1799> stacks = class_2371.method_10213(41, class_1799.field_8037);

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_2561 method_5476() {
        return class_2561.method_43471("container.inventory");
    }

    public static int method_7368() {
        return 9;
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
    }

    /**
     * Counts no change here; PlayerInventory's markDirty bumps its change count.
     */
    @Override
    public void method_5431() {
    }
}
