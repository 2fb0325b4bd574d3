// Stand-in for Minecraft 1.21.1's OrderedText (intermediary class_5481): a text prepared for drawing.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    /**
     * Minecraft's OrderedText has no such method; it is read by visiting characters.
     */
    String getString();
}
