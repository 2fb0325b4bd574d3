/*
 * Base block class that carries its codec as a BlockCodec and wraps several base-class hooks, so
 * subclasses can adjust results without overriding those hooks. method_53969 returns the stored
 * codec, which one of the codecOf factories can build. method_9612, method_9505, method_9579 and
 * method_9574 each call super first. Each then passes the result to a protected hook
 * (onNeighborChanged, lightAbsorbed, skylightPropagates, pickItem) whose default leaves it
 * unchanged.
 */
package pellaren.omlib.compat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CompatEntityBlock extends class_2237 {
    /**
     * Set by the subclass constructor. In the shown code only method_53969 reads it.
     */
    private final BlockCodec<?> blockCodec;

    protected CompatEntityBlock(BlockCodec<?> blockCodec, class_4970.class_2251 properties) {
        super(properties);
        this.blockCodec = blockCodec;
    }

    /**
     * For blocks built from properties alone: method_54094 wraps factory.
     */
    protected static <T extends class_2237> BlockCodec<T> codecOf(Function<class_4970.class_2251, T> factory) {
        return new BlockCodec<>(method_54094(factory));
    }

    /**
     * For blocks with one extra constructor argument. The record codec groups the field called
     * name, read from a block through getter, with method_54096, and decodes by calling factory
     * with the field value and the properties. For example, codecOf("power", Codec.INT, getter,
     * factory) writes power 3 beside the properties data for a block whose getter returns 3.
     */
    protected static <T extends class_2237, A> BlockCodec<T> codecOf(String name, Codec<A> field,
                                                                     Function<T, A> getter,
                                                                     BiFunction<A, class_4970.class_2251, T> factory) {
        return new BlockCodec<>(RecordCodecBuilder.mapCodec(instance -> instance.group(
                field.fieldOf(name).forGetter(getter),
                method_54096()
        ).apply(instance, factory)));
    }

    @NotNull
    protected MapCodec<? extends class_2237> method_53969() {
        return this.blockCodec.codec();
    }

    protected class_1799 pickItem(class_1922 level, class_2338 pos, class_1799 picked) {
        return picked;
    }

    /**
     * neighbourPos is marked nullable, though method_9612 passes its own argument straight
     * through.
     */
    protected void onNeighborChanged(class_2680 state, class_1937 level, class_2338 pos,
                                     @Nullable class_2338 neighbourPos) {
    }

    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighbourBlock,
                            class_2338 neighbourPos, boolean movedByPiston) {
        super.method_9612(state, level, pos, neighbourBlock, neighbourPos, movedByPiston);
        onNeighborChanged(state, level, pos, neighbourPos);
    }

    protected int lightAbsorbed(class_2680 state, int vanilla) {
        return vanilla;
    }

    protected boolean skylightPropagates(class_2680 state, boolean vanilla) {
        return vanilla;
    }

    public int method_9505(class_2680 state, class_1922 level, class_2338 pos) {
        return this.lightAbsorbed(state, super.method_9505(state, level, pos));
    }

    public boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return this.skylightPropagates(state, super.method_9579(state, level, pos));
    }

    @NotNull
    public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
        return this.pickItem(level, pos, super.method_9574(level, pos, state));
    }
}
