// Stand-in for DataFixerUpper's Codec: turns a value into JSON and back (the stand-in knows JSON only).
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public interface Codec<A> {
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);

    /**
     * Gson only; DataFixerUpper's Codec goes through DynamicOps and returns a DataResult.
     */
    JsonElement encode(A value);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    /** This codec as the named field of an object. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject out) {
                out.add(name, codec.encode(value));
            }

            @Override
            public A decode(JsonObject in) {
                // Throws on a missing key, where DataFixerUpper reports an error DataResult.
                if (!in.has(name)) throw new IllegalArgumentException("No key " + name + " in " + in);
                return codec.decode(in.get(name));
            }
        };
    }
}
