// Stand-in for Minecraft 1.21.1's NbtElement (intermediary class_2520): a typed NBT value.
package net.minecraft;

public interface class_2520 {
    /** Type ids as the game numbers them; 99 in {@code contains} means any number. */
    byte BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6, BYTE_ARRAY = 7, STRING = 8, LIST = 9,
            COMPOUND = 10, INT_ARRAY = 11, LONG_ARRAY = 12, NUMBER = 99;

    byte method_10711();

    class_2520 method_10707();
}
