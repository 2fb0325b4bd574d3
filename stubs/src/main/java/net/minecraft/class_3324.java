// Stand-in for Minecraft 1.21.1's PlayerManager (intermediary class_3324): the online players and the operators.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Set<UUID> operators = new HashSet<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** Stand-in for the login: lists the player, caches its profile and spawns it in its world. */
    public void join(class_3222 player) {
        players.add(player);
        server.method_3793().method_14508(player.method_7334());
        player.method_37908().method_8649(player);
    }

    /** Stand-in for the disconnect: unlists the player, marks it disconnected and removes it. */
    public void leave(class_3222 player) {
        players.remove(player);
        player.disconnected = true;
        player.method_31472();
    }

    public List<class_3222> method_14571() {
        return players;
    }

    /** Names match ignoring case. */
    @Nullable
    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_7334().getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public void method_14582(GameProfile profile) {
        operators.add(profile.getId());
    }

    public boolean method_14569(GameProfile profile) {
        // Only listed ids count; PlayerManager also counts the host when commands are allowed.
        return operators.contains(profile.getId());
    }
}
