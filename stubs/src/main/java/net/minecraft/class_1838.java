// Stand-in for Minecraft 1.21.1's ItemUsageContext (intermediary class_1838): an item used on a block.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps the world, player, hit and stack but drops the hand argument, so unlike the game it offers
 * no hand getter.
 */
public class class_1838 {
    private final class_1937 world;
    @Nullable
    private final class_1657 player;
    private final class_3965 hit;
    private final class_1799 stack;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hit);
    }

    protected class_1838(class_1937 world, @Nullable class_1657 player, class_1268 hand, class_1799 stack,
                         class_3965 hit) {
        this.world = world;
        this.player = player;
        this.hit = hit;
        this.stack = stack;
    }

    public class_1799 method_8041() {
        return stack;
    }

    public class_2338 method_8037() {
        return hit.method_17777();
    }

    public class_2350 method_8038() {
        return hit.method_17780();
    }

    /** The player's horizontal facing, north without a player. */
    public class_2350 method_8042() {
        return player == null ? class_2350.field_11043 : player.method_5735();
    }

    public class_1937 method_8045() {
        return world;
    }

    @Nullable
    public class_1657 method_8036() {
        return player;
    }

}
