// Stand-in for Minecraft 1.21.1's Inventories (intermediary class_1262): stack lists to and from an "Items" list of
// stacks tagged with their "Slot" byte.
package net.minecraft;

public final class class_1262 {
    private class_1262() {
    }

    /** Empty slots are left out; the list is written even when empty. */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks,
                                         class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).method_7960()) {
                class_2487 entry = (class_2487) stacks.get(i).method_57375(registries);
                entry.method_10567("Slot", (byte) i);
                list.add(entry);
            }
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    /** Fills the listed slots; the others keep what they hold. */
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = nbt.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10571("Slot") & 255;
            if (slot < stacks.size()) stacks.set(slot, class_1799.method_57359(registries, entry));
        }
    }
}
