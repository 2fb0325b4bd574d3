// Stand-in for Minecraft 1.21.1's AbstractBlock (intermediary class_4970): a block's settings and the behaviour
// its subclasses override, with AbstractBlock.Settings and AbstractBlock.AbstractBlockState.
package net.minecraft;

import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    /** A codec that round-trips only the settings. */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return RecordCodecBuilder.mapCodec(instance -> instance.group(method_54096()).apply(instance, factory));
    }

    public static <B extends class_2248> RecordCodecBuilder<B, class_2251> method_54096() {
        return MapCodec.unit(class_2251::method_9637).forGetter(block -> block.settings);
    }

    /** Light blocked: all of it for an opaque full cube, none otherwise. */
    protected int method_9505(class_2680 state, class_1922 world, class_2338 pos) {
        return state.method_26216(world, pos) ? 15 : 0;
    }

    /** Whether skylight passes straight down through the block. */
    protected boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return !settings.opaque;
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
                               class_2338 sourcePos, boolean notify) {
    }

    /** Called by the world once the state at pos was replaced; the world drops the block entity after it. */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState,
                               boolean moved) {
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /** Stand-in for AbstractBlock.Settings. */
    public static class class_2251 {
        boolean opaque = true;
        float resistance;
        ToIntFunction<class_2680> luminance = state -> 0;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_22488() {
            opaque = false;
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        /** Drops are not modelled, so there is nothing to keep. */
        public class_2251 method_29292() {
            return this;
        }

        /** Only the blast resistance is kept. */
        public class_2251 method_9629(float hardness, float resistance) {
            this.resistance = Math.max(0, resistance);
            return this;
        }
    }

    /** Stand-in for AbstractBlock.AbstractBlockState. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries,
                             Map<Map<class_2769<?>, Comparable<?>>, class_2680> table) {
            super(block, entries, table);
        }

        protected abstract class_2680 method_26233();

        public class_2248 method_26204() {
            return field_24739;
        }

        /**
         * Only field_10124 counts as air here. Minecraft's isAir also holds for cave air and void
         * air.
         */
        public boolean method_26215() {
            return field_24739 == class_2246.field_10124;
        }

        public boolean method_27852(class_2248 block) {
            return field_24739 == block;
        }

        public int method_26213() {
            return field_24739.settings.luminance.applyAsInt(method_26233());
        }

        public int method_26193(class_1922 world, class_2338 pos) {
            return field_24739.method_9505(method_26233(), world, pos);
        }

        /** Every block is a full cube here, so this is the block's opacity. */
        public boolean method_26216(class_1922 world, class_2338 pos) {
            return field_24739.settings.opaque;
        }
    }
}
