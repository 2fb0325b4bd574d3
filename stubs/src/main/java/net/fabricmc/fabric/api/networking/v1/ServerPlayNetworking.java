// Stand-in for Fabric API's ServerPlayNetworking: receivers for payloads from the client, and
// sending payloads to a player (through the Loopback connection).
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /** Returns false when the type already has a receiver. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        return Loopback.SERVER_RECEIVERS.putIfAbsent(type,
                (payload, player) -> handler.receive((T) payload, () -> player)) == null;
    }

    /** True when {@code player} is connected and its client has a receiver for {@code type}. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        return Loopback.canSend(player, type);
    }

    public static void send(class_3222 player, class_8710 payload) {
        Loopback.toClient(player, payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        /** The player who sent the payload. */
        class_3222 player();
    }
}
