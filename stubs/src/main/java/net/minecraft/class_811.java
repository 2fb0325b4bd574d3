// Stand-in for Minecraft 1.21.1's ModelTransformationMode (intermediary class_811): where an item is
// being drawn (GUI, hand, ground, ...).
package net.minecraft;

public enum class_811 {
    NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND,
    HEAD, GUI, GROUND, FIXED
}
