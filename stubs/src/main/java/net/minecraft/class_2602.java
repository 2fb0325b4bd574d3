// Stand-in for Minecraft 1.21.1's ClientPlayPacketListener (intermediary class_2602): the client's packet handler.
package net.minecraft;

public interface class_2602 {
    void method_11094(class_2622 packet);
}
