// Stand-in for Minecraft 1.21.1's Monster (intermediary class_1569): the marker of hostile mobs.
package net.minecraft;

public interface class_1569 {
}
