package pellaren.omlib.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3965;

import pellaren.omlib.compat.VersionCompat;
import pellaren.omlib.compat.block.BlockCompat;
import pellaren.omlib.security.OwnedHost;
import pellaren.omlib.security.PlayerAdapter;

/**
 * Built-in right-click interceptor of {@link InteractiveBlock}: clicking any unclaimed
 * {@link OwnedHost} claims the structure containing the clicked host. It runs after the wand
 * interceptor, so a wand-held click still manages ownership instead of claiming.
 *
 * <p>Wires {@link ClaimSpread} to live interaction, gates the claim on
 * {@code OwnershipSettings#fakePlayersCanClaim()}, and posts the claimed count to the player's
 * action bar.
 */
public final class ClaimInteraction {

	private ClaimInteraction() {
	}

	public static class_1269 use(class_1657 player, class_1937 level, class_1268 hand, class_3965 hit) {
		// Only the main hand claims, and sneaking skips the claim so a sneak-click can reach the
		// block instead.
		if (hand != class_1268.field_5808 || player.method_5715()) {
			return class_1269.field_5811;
		}
		// A click on any part of a linked structure is resolved to the position whose host
		// actually owns it.
		var start = ClaimSpread.ownerPos(level, hit.method_17777());
		// Already-owned hosts pass, so the block's own use handler still runs for them.
		if (!(level.method_8321(start) instanceof OwnedHost host) || host.getOwner() != null) {
			return class_1269.field_5811;
		}
		// Fake players may claim only when the host's settings allow it.
		if (VersionCompat.isFakePlayer(player) && !host.ownershipSettings().fakePlayersCanClaim()) {
			return class_1269.field_5811;
		}
		// The claim and its message happen on the server only; the client just reports success.
		if (!level.method_8608()) {
			var result = ClaimSpread.claim(level, start, PlayerAdapter.identity(player), host.ownershipSettings().claimSpreadLimit());
			var key = result.limitReached() ? "message.omlib.claimed_limit" : "message.omlib.claimed";
			player.method_7353(class_2561.method_43469(key, result.claimed()), true);
		}
		return BlockCompat.sidedSuccess(level.method_8608());
	}
}
