// Stand-in for Minecraft 1.21.1's Packet (intermediary class_2596): a packet applied to its listener.
package net.minecraft;

public interface class_2596<T> {
    void method_11054(T listener);
}
