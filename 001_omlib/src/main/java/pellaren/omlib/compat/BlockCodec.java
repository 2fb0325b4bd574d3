/*
 * Wraps a MapCodec for a class_2237 subtype; the package-private constructor and accessor keep
 * creating and reading it inside this package.
 */
package pellaren.omlib.compat;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2237;

public final class BlockCodec<T extends class_2237> {
    private final MapCodec<T> codec;

    BlockCodec(MapCodec<T> codec) {
        this.codec = codec;
    }

    MapCodec<T> codec() {
        return codec;
    }
}
