// Stand-in for Minecraft 1.21.1's TrackedData (intermediary class_2940): a key into an entity's DataTracker.
package net.minecraft;

public final class class_2940<T> {
    /**
     * Keys are equal only by identity here; the game's compare ids.
     */
    private final int id;

    public class_2940(int id) {
        this.id = id;
    }

    public int method_12713() {
        return id;
    }
}
