package pellaren.omlib.platform;

import net.minecraft.class_3222;

import pellaren.omlib.compat.network.NetworkCompat;
import pellaren.omlib.compat.network.PacketType;

/** Registers and sends OMLib packets through each loader's native networking API. */
public interface Network {
    /** Register a serverbound handler using the current loader's registration protocol. */
    <T> void registerC2S(
            PacketType<T> type,
            NetworkCompat.ServerHandler<T> handler);

    /** Register a clientbound type using the current loader's registration protocol. */
    <T> void registerS2C(PacketType<T> type);

    /** Whether the server may send a type to this player on the current protocol. */
    boolean canSend(class_3222 player, PacketType<?> type);

    /** Send a clientbound packet with the current loader's wrapper payload. */
    <T> void sendToPlayer(class_3222 player, PacketType<T> type, T packet);
}
