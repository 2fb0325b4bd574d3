// Stand-in for Minecraft 1.21.1's Fertilizable (intermediary class_2256): a block bone meal works on.
package net.minecraft;

public interface class_2256 {
    boolean method_9651(class_4538 world, class_2338 pos, class_2680 state);
}
