// Stand-in for Minecraft 1.21.1's WorldView (intermediary class_4538): a readable world.
package net.minecraft;

public interface class_4538 extends class_1920 {
    boolean method_8608();

    class_5455 method_30349();
}
