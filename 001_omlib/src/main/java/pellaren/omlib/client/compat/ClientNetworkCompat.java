package pellaren.omlib.client.compat;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import pellaren.omlib.client.platform.ClientPlatform;
import pellaren.omlib.compat.network.PacketType;

/**
 * The client's view of the packet registry: receivers it listens for, and sends it originates.
 * Routing lives in the platform code.
 */
@Environment(EnvType.CLIENT)
public final class ClientNetworkCompat {

    private ClientNetworkCompat() {
    }

    /**
     * Receive a clientbound payload of this type.
     */
    public static <T> void registerHandler(PacketType<T> type, Consumer<T> handler) {
        // Registration and dispatch are left to the platform's network implementation for each
        // loader.
        ClientPlatform.network().registerHandler(type, handler);
    }

    /** Send a serverbound payload. */
    public static <T> void sendToServer(PacketType<T> type, T packet) {
        // Encoding and routing happen in the platform layer, the same as for registerHandler.
        ClientPlatform.network().sendToServer(type, packet);
    }
}
