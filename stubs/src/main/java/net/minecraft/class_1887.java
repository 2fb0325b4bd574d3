// Stand-in for Minecraft 1.21.1's Enchantment (intermediary class_1887): an entry of the enchantment registry.
package net.minecraft;

public final class class_1887 {
    private final int maxLevel;

    public class_1887(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int method_8183() {
        return maxLevel;
    }
}
