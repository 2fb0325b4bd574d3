// Not in Fabric API: the stand-ins' connection between one integrated server and its client.
// Payloads are encoded with their registered codec into a buffer and decoded on the other side,
// then handed to the receiver there, at once on the calling thread; game packets (block entity
// updates) go to the client's handler as they are, and block updates to the client's world.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3929;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Nullable;

/**
 * The host (launcher or test) joins one player with {@link #connect} and ends the session with
 * {@link #disconnect}; both fire the connection events of both sides.
 */
public final class Loopback {
    static final Map<class_8710.class_9154<?>, BiConsumer<class_8710, class_3222>> SERVER_RECEIVERS = new HashMap<>();
    private static final Map<class_8710.class_9154<?>, BiConsumer<class_8710, class_310>> CLIENT_RECEIVERS = new HashMap<>();

    @Nullable
    private static class_3222 player;
    @Nullable
    private static class_310 client;
    private static class_3244 serverHandler;
    private static class_634 clientHandler;
    private static boolean channels;

    private Loopback() {
    }

    /** Joins {@code player} from {@code client}: the client's JOIN fires, then the server's. */
    public static void connect(class_3222 player, class_310 client) {
        connect(player, client, true);
    }

    /** {@code channels} false: a client that declares no payload channels (one without the mods), so canSend is false. */
    public static void connect(class_3222 player, class_310 client, boolean channels) {
        Loopback.channels = channels;
        Loopback.player = player;
        Loopback.client = client;
        serverHandler = new class_3244(player);
        clientHandler = new class_634();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(clientHandler, Loopback::toServer, client);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(serverHandler,
                payload -> toClient(player, payload), player.field_13995);
    }

    /** Ends the connection: the server's DISCONNECT fires, then the client's. */
    public static void disconnect() {
        if (player == null) {
            return;
        }
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(serverHandler, player.field_13995);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(clientHandler, client);
        player = null;
        client = null;
    }

    @Nullable
    public static class_3222 player() {
        return player;
    }

    /** The payload ids the server receives, for the host to print. */
    public static List<class_2960> serverTypes() {
        return SERVER_RECEIVERS.keySet().stream().map(class_8710.class_9154::comp_2242).sorted().toList();
    }

    /** The payload ids the client receives, for the host to print. */
    public static List<class_2960> clientTypes() {
        return CLIENT_RECEIVERS.keySet().stream().map(class_8710.class_9154::comp_2242).sorted().toList();
    }

    /** For ClientPlayNetworking: returns false when the type already has a receiver. */
    public static boolean registerClientReceiver(class_8710.class_9154<?> type,
            BiConsumer<class_8710, class_310> receiver) {
        return CLIENT_RECEIVERS.putIfAbsent(type, receiver) == null;
    }

    static boolean canSend(class_3222 target, class_8710.class_9154<?> type) {
        return target == player && channels && CLIENT_RECEIVERS.containsKey(type);
    }

    /** Sends to the client of {@code target}; dropped when that player is not connected. */
    static void toClient(class_3222 target, class_8710 payload) {
        if (target != player) {
            return;
        }
        class_8710 received = transfer(PayloadTypeRegistry.playS2C(), payload);
        BiConsumer<class_8710, class_310> receiver = CLIENT_RECEIVERS.get(received.method_56479());
        if (receiver != null) {
            receiver.accept(received, client);
        }
    }

    /** For the server world: the game's block update, setting the state in the client's world without neighbour updates. */
    public static void sendBlock(class_3222 target, class_2338 pos, class_2680 state) {
        if (target == player) client.field_1687.method_8652(pos, state, 2);
    }

    /** For the server world: a game packet to the client of {@code target}; dropped when that player is not connected. */
    public static void sendPacket(class_3222 target, class_2596<class_2602> packet) {
        if (target == player) {
            packet.method_11054(clientHandler);
        }
    }

    /**
     * For the server player: opens the client's copy of {@code menu} (its Fabric extended type built
     * from the encoded opening data) and its screen, when {@code target} is connected.
     */
    public static <D> void openMenu(class_3222 target, class_1703 menu, D data, class_2561 title) {
        if (target != player || !(menu.method_17358() instanceof ExtendedScreenHandlerType<?, ?> type)) {
            return;
        }
        class_1703 copy = create(type, menu.field_7763, data);
        client.field_1724.field_7512 = copy;
        class_3929.open(type, copy, client, title);
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_1703, E> T create(ExtendedScreenHandlerType<T, E> type, int syncId, Object data) {
        class_9129 buf = new class_9129(player.method_37908().method_30349());
        type.getPacketCodec().encode(buf, (E) data);
        return type.create(syncId, client.field_1724.method_31548(), type.getPacketCodec().decode(buf));
    }

    /** For the server player: each menu property, as a short like the game's packet, to the client menu of that sync id. */
    public static void sendProperties(class_3222 target, int syncId, int[] values) {
        class_1703 menu = target == player && client.field_1724 != null ? client.field_1724.field_7512 : null;
        if (menu != null && menu.field_7763 == syncId) {
            for (int id = 0; id < values.length; id++) menu.method_7606(id, (short) values[id]);
        }
    }

    /** For ClientPlayNetworking: sends to the server as the connected player. */
    public static void toServer(class_8710 payload) {
        if (player == null) {
            throw new IllegalStateException("Cannot send a payload while not connected");
        }
        class_8710 received = transfer(PayloadTypeRegistry.playC2S(), payload);
        BiConsumer<class_8710, class_3222> receiver = SERVER_RECEIVERS.get(received.method_56479());
        if (receiver != null) {
            receiver.accept(received, player);
        }
    }

    private static class_8710 transfer(PayloadTypeRegistry<class_9129> registry, class_8710 payload) {
        class_9139<? super class_9129, ? extends class_8710> codec = registry.codec(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479() + " is not registered");
        }
        class_9129 buf = new class_9129(player.method_37908().method_30349());
        encode(codec, buf, payload);
        return codec.decode(buf);
    }

    @SuppressWarnings("unchecked")
    private static <V> void encode(class_9139<? super class_9129, V> codec, class_9129 buf, class_8710 payload) {
        codec.encode(buf, (V) payload);
    }
}
