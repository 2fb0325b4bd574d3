/*
 * Maps OMLib PacketType descriptors onto Fabric's payload registry and ServerPlayNetworking. Each
 * direction registers its codec with the payload type, and sending wraps the packet in that
 * payload.
 */
package pellaren.omlib.platform.fabric;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import pellaren.omlib.compat.network.NetworkCompat;
import pellaren.omlib.compat.network.PacketType;
import pellaren.omlib.platform.Network;

/** Sends and receives every packet through the Fabric networking API. */
public final class FabricNetwork implements Network {
    @Override
    public <T> void registerC2S(PacketType<T> type, NetworkCompat.ServerHandler<T> handler) {
        // The payload type and codec are registered before the receiver is attached to that type.
        PayloadTypeRegistry.playC2S().register(type.payloadType(), type.codec());
        // The handler receives the unwrapped packet and the sending player.
        ServerPlayNetworking.registerGlobalReceiver(type.payloadType(),
                (payload, context) -> handler.handle(payload.packet(), context.player()));
    }

    @Override
    public <T> void registerS2C(PacketType<T> type) {
        PayloadTypeRegistry.playS2C().register(type.payloadType(), type.codec());
    }

    @Override
    public boolean canSend(class_3222 player, PacketType<?> type) {
        return ServerPlayNetworking.canSend(player, type.payloadType());
    }

    @Override
    public <T> void sendToPlayer(class_3222 player, PacketType<T> type, T packet) {
        // wrap puts the packet into the type's payload, which Fabric encodes with the registered
        // codec.
        ServerPlayNetworking.send(player, type.wrap(packet));
    }
}
