// Stand-in for Minecraft 1.21.1's SlotActionType (intermediary class_1713): the menu clicks handled here.
package net.minecraft;

public enum class_1713 {
    /** PICKUP */
    field_7790,
    /** QUICK_MOVE */
    field_7794,
    /** SWAP */
    field_7791
}
