// Stand-in for Minecraft 1.21.1's SoundCategory (intermediary class_3419): the volume group of a sound.
package net.minecraft;

public enum class_3419 {
    /** The one category the code names (its name is not in the names table). */
    field_15256
}
