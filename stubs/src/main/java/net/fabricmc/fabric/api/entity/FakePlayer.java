// Stand-in for Fabric API's FakePlayer: a server player no client controls, used by machines to
// act as a player; one per world and profile.
package net.fabricmc.fabric.api.entity;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class FakePlayer extends class_3222 {
    /**
     * Never evicted; Fabric API holds values weakly.
     */
    private static final Map<Map.Entry<class_3218, GameProfile>, FakePlayer> PLAYERS = new HashMap<>();

    protected FakePlayer(class_3218 world, GameProfile profile) {
        super(world.method_8503(), world, profile);
    }

    public static synchronized FakePlayer get(class_3218 world, GameProfile profile) {
        return PLAYERS.computeIfAbsent(Map.entry(world, profile), key -> new FakePlayer(world, profile));
    }
}
