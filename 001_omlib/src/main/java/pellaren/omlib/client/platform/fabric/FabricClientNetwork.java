/*
 * Adapts ClientNetwork to Fabric API. A handler is registered as a global receiver for the packet
 * type's payload type and is given the payload's packet. Sending wraps the packet into that
 * payload before passing it to ClientPlayNetworking.
 */
package pellaren.omlib.client.platform.fabric;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import pellaren.omlib.client.platform.ClientNetwork;
import pellaren.omlib.compat.network.PacketType;

/** Fabric client networking, over Fabric API's global-receiver registry. */
@Environment(EnvType.CLIENT)
public final class FabricClientNetwork implements ClientNetwork {
    @Override
    public <T> void registerHandler(PacketType<T> type, Consumer<T> handler) {
        ClientPlayNetworking.registerGlobalReceiver(type.payloadType(),
                (payload, context) -> handler.accept(payload.packet()));
    }

    @Override
    public <T> void sendToServer(PacketType<T> type, T packet) {
        ClientPlayNetworking.send(type.wrap(packet));
    }
}
