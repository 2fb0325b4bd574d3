// Stand-in for Minecraft 1.21.1's BlockRenderType (intermediary class_2464): how a block is drawn.
package net.minecraft;

public enum class_2464 {
    /** INVISIBLE */
    field_11455,
    /** ENTITYBLOCK_ANIMATED: drawn by its block entity renderer only. */
    field_11456,
    /** MODEL */
    field_11458
}
