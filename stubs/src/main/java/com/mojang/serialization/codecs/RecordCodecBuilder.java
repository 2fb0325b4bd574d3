// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec built from fields, each read back
// from the object through its getter.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    @SafeVarargs
    private static <O> RecordCodecBuilder<O, O> whole(Function<JsonObject, O> decoder,
                                                       RecordCodecBuilder<O, ?>... fields) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
            @Override
            public void encode(O value, JsonObject out) {
                for (RecordCodecBuilder<O, ?> field : fields) field.write(value, out);
            }

            @Override
            public O decode(JsonObject in) {
                return decoder.apply(in);
            }
        });
    }

    private void write(O value, JsonObject out) {
        codec.encode(getter.apply(value), out);
    }

    /** Groups fields; {@code apply} names the constructor they feed. */
    public static final class Instance<O> {
        /**
         * Only one- and two-field groups exist; DataFixerUpper's Instance.group accepts up to
         * sixteen fields.
         */
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        /**
         * The instance argument is ignored, and a failing field decode throws instead of returning
         * a DataResult as in DataFixerUpper.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> factory) {
            return whole(in -> factory.apply(f1.codec.decode(in)), f1);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> factory) {
            return whole(in -> factory.apply(f1.codec.decode(in), f2.codec.decode(in)), f1, f2);
        }
    }
}
