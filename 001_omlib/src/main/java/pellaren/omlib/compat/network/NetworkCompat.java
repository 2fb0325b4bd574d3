/*
 * Creates packet types and routes registration, capability checks and sends to the platform's
 * network layer. Each register method builds a PacketType, hands it to Platform.network() and
 * returns it, and that returned object is the handle later passed to canSend and sendToPlayer.
 * Since PacketType's constructor is package-private, these methods are how code outside this
 * package obtains one.
 */
package pellaren.omlib.compat.network;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import pellaren.omlib.platform.Platform;

/** Facade over {@code Platform.network()}. */
public final class NetworkCompat {
    private NetworkCompat() {}

    /** Registers a client-to-server packet and its handler. */
    public static <T> PacketType<T> registerC2S(class_2960 id, BiConsumer<class_2540, T> encoder,
                                                Function<class_2540, T> decoder, ServerHandler<T> handler) {
        PacketType<T> type = new PacketType<>(id, encoder, decoder);
        Platform.network().registerC2S(type, handler);
        return type;
    }

    /** Registers a server-to-client packet. */
    public static <T> PacketType<T> registerS2C(class_2960 id, BiConsumer<class_2540, T> encoder,
                                                Function<class_2540, T> decoder) {
        PacketType<T> type = new PacketType<>(id, encoder, decoder);
        Platform.network().registerS2C(type);
        return type;
    }

    public static boolean canSend(class_3222 player, PacketType<?> type) {
        return Platform.network().canSend(player, type);
    }

    public static <T> void sendToPlayer(class_3222 player, PacketType<T> type, T packet) {
        Platform.network().sendToPlayer(player, type, packet);
    }

    /** Handles a client-to-server packet sent by the given player. */
    @FunctionalInterface
    public interface ServerHandler<T> {
        /**
         * Receives the already decoded packet together with the player who sent it.
         */
        void handle(T packet, class_3222 player);
    }
}
