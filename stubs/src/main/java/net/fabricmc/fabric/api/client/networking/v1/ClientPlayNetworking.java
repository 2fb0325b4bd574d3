// Stand-in for Fabric API's ClientPlayNetworking: receivers for payloads from the server, and
// sending payloads to it (through the Loopback connection).
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.networking.v1.Loopback;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

@Environment(EnvType.CLIENT)
public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /** Returns false when the type already has a receiver. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        return Loopback.registerClientReceiver(type,
                (payload, client) -> handler.receive((T) payload, new ContextImpl(client)));
    }

    public static void send(class_8710 payload) {
        Loopback.toServer(payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();
    }

    private record ContextImpl(class_310 client) implements Context {
        @Override
        public class_746 player() {
            return client.field_1724;
        }
    }
}
