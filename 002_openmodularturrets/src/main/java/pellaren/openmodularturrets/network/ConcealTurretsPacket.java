package pellaren.openmodularturrets.network;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import pellaren.omlib.network.PacketValidation;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;

/**
 * Sent by the trap toggle on a turret base's camo screen: conceals or reveals every turret
 * attached to the base at {@code pos}.
 */
public record ConcealTurretsPacket(class_2338 pos, boolean concealed) {

    public static void write(class_2540 buf, ConcealTurretsPacket packet) {
        buf.method_10807(packet.pos);
        // Sent as a varint, 1 or 0. read takes any nonzero value as true.
        buf.method_10804(packet.concealed ? 1 : 0);
    }

    public static ConcealTurretsPacket read(class_2540 buf) {
        return new ConcealTurretsPacket(buf.method_10811(), buf.method_10816() != 0);
    }

    /** Only a player who may set the base's camouflage may hide its turrets. */
    public static void handle(ConcealTurretsPacket packet, class_3222 player) {
        var host = PacketValidation.findTrustHost(player, packet.pos());
        // No host at pos, or a host that is not a turret base: dropped without a message.
        if (host.isEmpty() || !(host.get() instanceof TurretBaseBlockEntity base)) {
            return;
        }
        if (!base.canSetCamo(player)) {
            PacketValidation.sendNoPermission(player);
            return;
        }
        class_1937 level = player.method_37908();
        // All six neighbours are checked, but only those that attached() says sit on this base
        // from that side change. A turret of another base next door stays as it is.
        for (class_2350 side : class_2350.values()) {
            class_2338 at = packet.pos().method_10093(side);
            class_2680 state = level.method_8320(at);
            if (TurretBlock.attached(state, side)) {
                level.method_8501(at, state.method_11657(TurretBlock.CONCEALED, packet.concealed()));
            }
        }
    }
}
