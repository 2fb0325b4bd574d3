package pellaren.omlib.block;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

import pellaren.omlib.compat.block.BlockCompat;
import pellaren.omlib.core.security.PlayerIdentity;
import pellaren.omlib.item.OwnershipWandItem;
import pellaren.omlib.security.OwnedHost;
import pellaren.omlib.security.PlayerAdapter;

import org.jetbrains.annotations.Nullable;

/**
 * The ownership wand: a permitted player right-clicking a host with it takes ownership of the
 * host, or clears its owner while sneaking. A spreading wand applies the same to every connected
 * host sharing the clicked host's owner. A click with any other item is left to the host.
 *
 * {@link InteractiveBlock} registers and dispatches.
 */
public final class WandInteraction {

	private WandInteraction() {
	}

	/**
	 * Run one interaction. With the wand, apply its action and message on the server; with any
	 * other item, defer to the host. On the client, report handled so the server owns the result.
	 */
	public static class_1269 use(class_1657 player, class_1937 level, class_1268 hand, class_2338 pos) {
		class_1799 stack = player.method_5998(hand);
		// A click with another item returns PASS, so the claim interceptor and the block still see
		// it.
		if (!(stack.method_7909() instanceof OwnershipWandItem)) {
			// not the wand: the host owns this usage
			return class_1269.field_5811;
		}
		// A click may hit any block in a multiblock; route to the owner position, exactly like
		// the claim click (through ClaimSpread.ownerPos).
		var ownerPos = ClaimSpread.ownerPos(level, pos);
		if (!(level.method_8321(ownerPos) instanceof OwnedHost host)) {
			// If the owner position has no host, the click passes on rather than being consumed by
			// the wand.
			return class_1269.field_5811;
		}
		if (!level.method_8608()) {
			// Without permission the click is still consumed, and the player only gets a message.
			if (OwnershipWandItem.mayUse(player)) {
				apply(player, level, ownerPos, host, player.method_5715(), OwnershipWandItem.isSpreading(stack));
			} else {
				player.method_7353(class_2561.method_43471("message.omlib.wand.game_masters_only"), true);
			}
		}
		return BlockCompat.sidedSuccess(level.method_8608());
	}

	private static void apply(class_1657 player, class_1937 level, class_2338 pos, OwnedHost host,
			boolean reset, boolean spread) {
		// Captured before any change, so the spread matches hosts by the clicked host's original
		// owner, including all unowned hosts when it has none.
		var owner = ownerUuid(host);
		// spread covers every connected host with the same owner as the clicked one
		List<OwnedHost> hosts = spread ? ClaimSpread.connected(level, pos, host.ownershipSettings().claimSpreadLimit(),
				other -> sameOwner(ownerUuid(other), owner)) : List.of(host);
		var identity = PlayerAdapter.identity(player);
		for (var other : hosts) {
			// Cleared first, so a claim replaces any existing owner and a reset leaves every host
			// unowned.
			other.clearOwner();
			if (!reset) {
				other.setOwner(identity);
			}
		}
		var key = reset ? "message.omlib.wand.reset" : "message.omlib.wand.claimed";
		// The message count is every host touched, including hosts that already had this owner.
		player.method_7353(class_2561.method_43469(key, hosts.size()), true);
	}

	@Nullable
	private static UUID ownerUuid(OwnedHost host) {
		PlayerIdentity owner = host.getOwner();
		return owner == null ? null : owner.uuid();
	}

	private static boolean sameOwner(@Nullable UUID left, @Nullable UUID right) {
		// Null-aware comparison: two unowned hosts match each other, and an unowned host never
		// matches an owned one.
		return left == null ? right == null : left.equals(right);
	}
}
