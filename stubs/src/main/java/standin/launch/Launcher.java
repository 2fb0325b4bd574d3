// Not part of any mod: the stand-in host. It does the game's part of a start-up: finds the mods by
// their fabric.mod.json, runs their entrypoints, starts an integrated server with one world, joins
// one player, ticks, prints what the mods registered, disconnects and exits. With
// "--datagen <folder>" it runs the fabric-datagen entrypoints into that folder instead.
package standin.launch;

import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import com.mojang.authlib.GameProfile;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.networking.v1.Loopback;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.class_2378;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.impl.WailaRegistration;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) {
        FabricLoader loader = FabricLoader.getInstance();
        if (args.length == 2 && args[0].equals("--datagen")) {
            for (EntrypointContainer<DataGeneratorEntrypoint> entry
                    : loader.getEntrypointContainers("fabric-datagen", DataGeneratorEntrypoint.class)) {
                String modId = entry.getProvider().getMetadata().getId();
                FabricDataGenerator generator = new FabricDataGenerator(modId, Path.of(args[1]),
                        CompletableFuture.completedFuture(new class_5455()));
                entry.getEntrypoint().onInitializeDataGenerator(generator);
                generator.run();
                System.out.println("datagen: " + modId + " -> " + args[1]);
            }
            return;
        }
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        WailaRegistration jade = new WailaRegistration();
        for (IWailaPlugin plugin : loader.getEntrypoints("jade", IWailaPlugin.class)) {
            plugin.register(jade);
            plugin.registerClient(jade);
        }

        // The UUID is hashed from the bare name, unlike the game's offline-mode UUID, which hashes
        // "OfflinePlayer:" followed by the name.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
        MinecraftServer server = new MinecraftServer(profile);
        class_3222 player = new class_3222(server, server.method_30002(), profile);
        server.method_3760().join(player);
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638(server.method_30611());
        client.field_1724 = new class_746(client.field_1687, profile);
        Loopback.connect(player, client);
        // The game ticks until it is stopped; this host runs exactly 20 server ticks, each
        // followed by one client tick, and then prints and exits.
        for (int tick = 0; tick < 20; tick++) {
            server.method_3748(() -> true);
            client.method_1574();
        }

        print("blocks", class_7923.field_41175);
        print("items", class_7923.field_41178);
        print("block entities", class_7923.field_41181);
        print("entities", class_7923.field_41177);
        print("menus", class_7923.field_41187);
        print("sounds", class_7923.field_41172);
        print("item groups", class_7923.field_44687);
        System.out.println("packets (client to server): " + Loopback.serverTypes());
        System.out.println("packets (server to client): " + Loopback.clientTypes());
        System.out.println("jade: " + jade.dataProviders.size() + " server-data providers, "
                + jade.components.size() + " components");

        Loopback.disconnect();
        server.method_3760().leave(player);
        System.out.println("stopped");
        System.exit(0);
    }

    private static <T> void print(String what, class_2378<T> registry) {
        System.out.println(what + ": " + registry.method_10220().map(registry::method_10221).toList());
    }
}
