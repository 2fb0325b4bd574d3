// Stand-in for Jade's BlockAccessor: a looked-at block, its state and block entity; a fake block
// item replaces the shown icon.
package snownee.jade.api;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

public interface BlockAccessor extends Accessor<class_3965> {
    class_2248 getBlock();

    class_2680 getBlockState();

    @Nullable
    class_2586 getBlockEntity();

    class_2338 getPosition();

    /** The item shown instead of the block's own, or the empty stack. */
    class_1799 getFakeBlock();

    interface Builder {
        Builder level(class_1937 level);

        Builder player(class_1657 player);

        Builder serverData(class_2487 serverData);

        Builder hit(class_3965 hit);

        Builder blockState(class_2680 state);

        Builder blockEntity(@Nullable class_2586 blockEntity);

        Builder fakeBlock(class_1799 stack);

        /** Copies every field of {@code accessor}. */
        Builder from(BlockAccessor accessor);

        BlockAccessor build();
    }
}
