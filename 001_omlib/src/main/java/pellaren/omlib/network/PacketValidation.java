package pellaren.omlib.network;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import pellaren.omlib.security.TrustHost;

/**
 * Shared validation prelude for trust list packet handlers. Confirms
 * the sender is within range of a loaded block entity that
 * implements {@link TrustHost}; rejects otherwise.
 */
public final class PacketValidation {
    /**
     * This is the same squared 8-block reach as CamoPacketHandler; keep the two values in step.
     */
    private static final double MAX_DISTANCE_SQR = 64.0;

    private PacketValidation() { }

    /**
     * Look up the {@link TrustHost} block entity at {@code pos} if the
     * position is loaded and within reach of the player. Returns empty
     * otherwise.
     */
    public static Optional<TrustHost> findTrustHost(class_3222 player, class_2338 pos) {
        // Checking that the chunk is loaded first stops a client packet from loading or querying
        // unloaded chunks.
        if (!player.method_37908().method_8477(pos)) return Optional.empty();
        // Squared distance from the player to the block centre; it must be strictly below 64.
        if (player.method_5707(class_243.method_24953(pos)) >= MAX_DISTANCE_SQR) return Optional.empty();
        return player.method_37908().method_8321(pos) instanceof TrustHost host
            ? Optional.of(host)
            : Optional.empty();
    }

    /** Sends the standard "no permission" message to {@code player}. */
    public static void sendNoPermission(class_3222 player) {
        player.method_43496(class_2561.method_43471("message.omlib.no_permission"));
    }
}
