package pellaren.omlib.client.platform;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import pellaren.omlib.compat.network.PacketType;

/**
 * Loader-specific, client-only networking.
 */
@Environment(EnvType.CLIENT)
public interface ClientNetwork {

    /** Registers the client-side handler that receives {@code type} packets. */
    <T> void registerHandler(PacketType<T> type, Consumer<T> handler);

    /** Sends {@code packet} to the server over {@code type}'s channel. */
    <T> void sendToServer(PacketType<T> type, T packet);
}
