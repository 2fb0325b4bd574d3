package pellaren.omlib;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.networking.v1.Loopback;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import pellaren.omlib.client.platform.fabric.OMLibFabricClient;
import pellaren.omlib.platform.fabric.OMLibFabric;

/**
 * Test fixture: omlib started once per JVM as the loader would (both entrypoints), one server with
 * its overworld, players made in it and one of them joined through the loopback.
 */
public final class TestGame {
    /**
     * Static, so the entrypoints run once per JVM however many TestGame instances the tests make.
     */
    private static boolean started;

    public final MinecraftServer server;
    public final class_3218 world;

    /** A dedicated server. */
    public TestGame() {
        this((String) null);
    }

    /** {@code host}: the singleplayer owner's name, or null for a dedicated server. */
    public TestGame(String host) {
        this(new MinecraftServer(host == null ? null : profile(host)));
    }

    /** Around a server the test made (say, with a profile cache of its own). */
    public TestGame(MinecraftServer server) {
        start();
        this.server = server;
        world = server.method_30002();
    }

    /** Runs omlib's main and client entrypoints, once per JVM. */
    public static synchronized void start() {
        // The synchronized flag keeps parallel tests from running the entrypoints twice.
        if (started) return;
        started = true;
        new OMLibFabric().onInitialize();
        new OMLibFabricClient().onInitializeClient();
    }

    public static GameProfile profile(String name) {
        // A name-based uuid: the same name gives the same uuid in every test and run.
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    /** A player logged in to the server (listed, cached, spawned at 0,0,0) but with no client. */
    public class_3222 player(String name, boolean op) {
        class_3222 player = new class_3222(server, world, profile(name));
        // Made an operator before joining.
        if (op) server.method_3760().method_14582(player.method_7334());
        server.method_3760().join(player);
        return player;
    }

    /** A player logged in and connected from the client (which gets a world and its player); any earlier connection ends first. */
    public class_3222 join(String name, boolean op) {
        // Only one client connection at a time, so any earlier one ends before the new player is
        // made.
        Loopback.disconnect();
        class_3222 player = player(name, op);
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638(server.method_30611());
        client.field_1724 = new class_746(client.field_1687, player.method_7334());
        Loopback.connect(player, client);
        return player;
    }

    /** Ends the connection and logs the connected player out. */
    public void disconnect() {
        class_3222 player = Loopback.player();
        Loopback.disconnect();
        // Null when nothing is connected, and then there is no one to log out.
        if (player != null) server.method_3760().leave(player);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.method_3748(() -> true);
    }
}
