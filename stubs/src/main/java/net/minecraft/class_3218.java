// Stand-in for Minecraft 1.21.1's ServerWorld (intermediary class_3218): the server's world, which sends block and block entity updates to its players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.networking.v1.Loopback;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false, server.method_30611());
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    /** updateListeners: a change flagged 2 sends the block update, then the block entity's update packet, to the players here. */
    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        // The game tests flag 2 in setBlockState, not here.
        if ((flags & 2) == 0) return;
        class_2586 blockEntity = method_8321(pos);
        class_2596<class_2602> packet = blockEntity == null ? null : blockEntity.method_38235();
        for (class_3222 player : method_18456()) {
            Loopback.sendBlock(player, pos, newState);
            if (packet != null) Loopback.sendPacket(player, packet);
        }
    }

    /** Ticks entities, then block entities. */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        tickContents();
    }

    /** Entities tick wherever blocks may be. */
    public boolean method_37118(class_2338 pos) {
        return method_8477(pos);
    }

    public void method_29199(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities()) {
            if (entity instanceof class_3222 player) players.add(player);
        }
        return players;
    }

    /** Particles are only sent to clients; returns how many players they went to. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx,
                                                  double dy, double dz, double speed) {
        // Every player counts here; the game counts only players in range.
        return method_18456().size();
    }
}
