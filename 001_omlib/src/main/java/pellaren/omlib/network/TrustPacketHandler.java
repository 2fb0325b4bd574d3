/*
 * Applies client trust-list requests on the server to the TrustManager of the host at the packet's
 * position. Every handler first resolves the host through PacketValidation, which silently drops
 * requests for unloaded, distant or non-trust positions. Remove, change-access and disown report
 * only a NO_PERMISSION result to the player. Adding a player is asynchronous: the name is resolved
 * through PlayerLookup, and the work finishes in its callback.
 */
package pellaren.omlib.network;

import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

import pellaren.omlib.core.security.PlayerIdentity;
import pellaren.omlib.core.security.PlayerInfo;
import pellaren.omlib.core.security.TrustManager;
import pellaren.omlib.core.security.TrustResult;
import pellaren.omlib.security.PlayerAdapter;
import pellaren.omlib.security.PlayerLookup;
import pellaren.omlib.security.TrustHost;

/**
 * Server-side handlers for the trust list packets. Each looks up the
 * {@link TrustHost} via {@link PacketValidation} and applies the action
 * through its {@link TrustManager}.
 */
public final class TrustPacketHandler {
    private TrustPacketHandler() { }

    public static void handleAdd(TrustPackets.Add packet, class_3222 player) {
        String name = packet.name().trim();
        // Without a server, the name lookup below cannot run, so the request is dropped.
        if (player.method_37908().method_8503() == null) return;
        // Permission is checked before the name lookup and again in its
        // callback, since the player may have moved out of range meanwhile.
        if (authorizeAdd(packet, player).isEmpty()) return;
        // An empty name, such as one made only of spaces that trim reduced to nothing, is answered
        // as not found without a lookup.
        if (name.isEmpty()) {
            player.method_43496(class_2561.method_43469("message.omlib.player_not_found", name));
            return;
        }
        PlayerLookup.findByName(player.method_37908().method_8503(), player, name, target -> {
            if (player.method_14239()) return;
            authorizeAdd(packet, player).ifPresent(tm -> addTrusted(player, tm, name, target));
        });
    }

    /**
     * Resolves the host and confirms that the sender is an admin of its trust list. A non-admin
     * gets the no-permission message, while a missing or out-of-range host yields empty with no
     * message.
     */
    private static Optional<TrustManager> authorizeAdd(TrustPackets.Add packet, class_3222 player) {
        Optional<TrustHost> host = PacketValidation.findTrustHost(player, packet.pos());
        if (host.isEmpty()) return Optional.empty();
        TrustManager tm = host.get().getTrustManager();
        if (!tm.isAdmin(PlayerAdapter.info(player))) {
            PacketValidation.sendNoPermission(player);
            return Optional.empty();
        }
        return Optional.of(tm);
    }

    private static void addTrusted(class_3222 player, TrustManager tm, String name,
                                   Optional<PlayerIdentity> target) {
        if (target.isEmpty()) {
            player.method_43496(class_2561.method_43469("message.omlib.player_not_found", name));
            return;
        }
        PlayerInfo actor = PlayerAdapter.info(player);
        TrustResult result = tm.addTrustedPlayer(actor, target.get());
        // Only these three results produce a message; every other result, success included, is
        // silent.
        switch (result) {
            case ALREADY_TRUSTED -> player.method_43496(
                class_2561.method_43469("message.omlib.already_trusted", target.get().name()));
            case IS_OWNER -> player.method_43496(
                class_2561.method_43471("message.omlib.owner_not_trustable"));
            case NO_PERMISSION -> PacketValidation.sendNoPermission(player);
            default -> { }
        }
    }

    public static void handleRemove(TrustPackets.Remove packet, class_3222 player) {
        PacketValidation.findTrustHost(player, packet.pos()).ifPresent(host -> {
            TrustManager tm = host.getTrustManager();
            // Removal takes the UUID directly from the packet, so unlike adding, it needs no name
            // lookup.
            TrustResult result = tm.removeTrustedPlayer(PlayerAdapter.info(player), packet.player());
            if (result == TrustResult.NO_PERMISSION) {
                PacketValidation.sendNoPermission(player);
            }
        });
    }

    public static void handleChangeAccess(TrustPackets.ChangeAccess packet, class_3222 player) {
        // Only single steps are accepted. Any other delta, including 0, is ignored before the host
        // lookup.
        if (packet.delta() != 1 && packet.delta() != -1) return;
        PacketValidation.findTrustHost(player, packet.pos()).ifPresent(host -> {
            TrustManager tm = host.getTrustManager();
            TrustResult result = tm.changeAccessLevel(PlayerAdapter.info(player),
                packet.player(), packet.delta());
            if (result == TrustResult.NO_PERMISSION) {
                PacketValidation.sendNoPermission(player);
            }
        });
    }

    public static void handleDisown(TrustPackets.Disown packet, class_3222 player) {
        PacketValidation.findTrustHost(player, packet.pos()).ifPresent(host -> {
            TrustManager tm = host.getTrustManager();
            // Disown requires the owner-action check rather than admin rights. On success, the
            // owner is cleared and a confirmation is sent.
            if (!tm.canPerformOwnerAction(PlayerAdapter.info(player))) {
                PacketValidation.sendNoPermission(player);
                return;
            }
            host.clearOwner();
            player.method_7353(class_2561.method_43471("message.omlib.disowned"), true);
        });
    }
}
