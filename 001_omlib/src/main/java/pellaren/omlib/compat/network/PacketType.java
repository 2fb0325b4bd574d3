/*
 * Binds a packet id to its encoder and decoder and derives the payload type and stream codec used
 * by the game's custom-payload networking. The codec unwraps a Payload into the encoder on write
 * and wraps the decoded value in a Payload bound to this type on read, so the same two functions
 * serve both the direct encode/decode calls and the codec.
 */
package pellaren.omlib.compat.network;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

/** A packet id plus its encoder/decoder. */
public final class PacketType<T> {
    private final class_2960 id;
    private final BiConsumer<class_2540, T> encoder;
    private final Function<class_2540, T> decoder;
    /**
     * Built once from the id in the constructor; Payload returns this exact instance as its type.
     */
    private final class_8710.class_9154<Payload<T>> payloadType;
    private final class_9139<class_9129, Payload<T>> codec;

    PacketType(class_2960 id, BiConsumer<class_2540, T> encoder, Function<class_2540, T> decoder) {
        this.id = id;
        this.encoder = encoder;
        this.decoder = decoder;
        this.payloadType = new class_8710.class_9154<>(id);
        // The read lambda captures this, so every payload decoded by the codec points back to the
        // PacketType that built it, just as wrap does.
        this.codec = class_9139.method_56437(
                (buf, payload) -> encoder.accept(buf, payload.packet()),
                buf -> new Payload<>(this, decoder.apply(buf)));
    }

    public class_2960 id() {
        return id;
    }

    public void encode(class_2540 buf, T packet) {
        encoder.accept(buf, packet);
    }

    public T decode(class_2540 buf) {
        return decoder.apply(buf);
    }

    public class_8710.class_9154<Payload<T>> payloadType() {
        return payloadType;
    }

    public class_9139<class_9129, Payload<T>> codec() {
        return codec;
    }

    public Payload<T> wrap(T packet) {
        return new Payload<>(this, packet);
    }

    /** The custom payload wrapping one packet of its {@link PacketType}. */
    public record Payload<T>(PacketType<T> packetType, T packet) implements class_8710 {

        @NotNull
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return this.packetType.payloadType;
        }
    }
}
