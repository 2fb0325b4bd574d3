// Stand-in for Minecraft 1.21.1's ItemPlacementContext (intermediary class_1750): where a block item would be
// placed: the clicked block if it is air, else the block in front of the clicked face.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(player.method_37908(), player, hand, stack, hit);
        class_2338 clicked = hit.method_17777();
        placementPos = method_8045().method_8320(clicked).method_26215() ? clicked : clicked.method_10093(hit.method_17780());
    }

    @Override
    public class_2338 method_8037() {
        return placementPos;
    }

    /** Only air may be replaced. */
    public boolean method_7716() {
        // Air only; ItemPlacementContext also allows replaceable blocks.
        return method_8045().method_8320(placementPos).method_26215();
    }
}
