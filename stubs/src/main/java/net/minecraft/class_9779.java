// Stand-in for Minecraft 1.21.1's RenderTickCounter (intermediary class_9779): how far the current
// frame is between two ticks.
package net.minecraft;

public class class_9779 {
    /** The fraction of a tick, 0 to 1, set by the host before a frame. */
    public float tickDelta = 1.0F;

    /**
     * This stub ignores ignoreFreeze, unlike the game, which uses it while ticking is frozen.
     */
    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }
}
