// Stand-in for DataFixerUpper's MapCodec: writes a value as fields of a JSON object and reads it back.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public interface MapCodec<A> {
    void encode(A value, JsonObject out);

    A decode(JsonObject in);

    /** A codec that writes nothing and reads the supplied value. */
    static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public void encode(A ignored, JsonObject out) {
            }

            @Override
            public A decode(JsonObject in) {
                return value.get();
            }
        };
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
