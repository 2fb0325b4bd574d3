// Stand-in for Minecraft 1.21.1's Item (intermediary class_1792): an item type, with Item.Settings and Fabric's
// stack-aware recipe remainder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_1792 implements class_1935 {
    /** The item of each block, filled by BlockItem. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    final int maxCount;
    @Nullable
    private final class_1792 recipeRemainder;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.recipeRemainder = settings.recipeRemainder;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** The block the player looks at within 4.5 blocks of the eyes, or a miss. */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        class_243 eyes = player.method_19538().method_1031(0, player.method_5751(), 0);
        class_243 end = eyes.method_1019(player.method_5720().method_1021(4.5));
        return world.method_17742(new class_3959(eyes, end, class_3959.class_3960.field_17558, fluidHandling, player));
    }

    public boolean method_7886(class_1799 stack) {
        return stack.method_7942();
    }

    /** Fabric's FabricItem#getRecipeRemainder: one of the remainder item, or empty. */
    public class_1799 getRecipeRemainder(class_1799 stack) {
        return recipeRemainder == null ? class_1799.field_8037 : new class_1799(recipeRemainder);
    }

    /** "item.namespace.path" from the registered id. */
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    /** Stand-in for Item.TooltipContext: what a tooltip may look up; nothing here. */
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {
        };
    }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        int maxCount = 64;
        @Nullable
        class_1792 recipeRemainder;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7896(class_1792 recipeRemainder) {
            this.recipeRemainder = recipeRemainder;
            return this;
        }
    }
}
