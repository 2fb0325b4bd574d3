// Stand-in for Minecraft 1.21.1's BlockItem (intermediary class_1747): the item form of a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        field_8003.put(block, this);
    }

    public class_2248 method_7711() {
        return block;
    }

    /** Places the block where the context says, if air is there and the block gives a state: then onPlaced, and one item used. */
    public class_1269 method_7712(class_1750 context) {
        class_2680 state = context.method_7716() ? block.method_9605(context) : null;
        if (state == null) return class_1269.field_5814;
        context.method_8045().method_8652(context.method_8037(), state, 11);
        block.method_9567(context.method_8045(), context.method_8037(), state, context.method_8036(), context.method_8041());
        // Used even in creative here; BlockItem keeps the stack for creative players.
        context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }

    @Override
    public String method_7876() {
        return block.method_9539();
    }

    /** Stores the data with the type's id under "id", or removes it when the data is empty. */
    public static void method_57338(class_1799 stack, class_2591<?> type, class_2487 nbt) {
        class_2487 data = nbt.method_10553();
        if (!data.method_33133()) data.method_10582("id", String.valueOf(class_7923.field_41181.method_10221(type)));
        class_9279.method_57453(class_9334.field_49611, stack, data);
    }
}
