package pellaren.omlib.block;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Topology read during a {@link ClaimSpread} flood fill: where a block's claim anchors and whether
 * the block joins a shared claim. Ownership itself lives in
 * {@link pellaren.omlib.security.OwnedHost}; this only describes how blocks connect.
 *
 * <p>A block that overrides neither method anchors its claim at its own position and does not
 * bridge into other structures. A linking block overrides them, mapping its position to the
 * claim-owner position and returning {@code true} from {@link #connectsClaims()}.
 */
public interface ClaimLink {

	/** The position whose host owns the claim of {@code pos}; by default {@code pos} itself. */
	default class_2338 ownerPos(class_2680 state, class_2338 pos) {
		// Without an override a block anchors its claim at its own position.
		return pos;
	}

	/** Whether this block bridges several claim islands into one connected structure. */
	default boolean connectsClaims() {
		// Without an override a block is not walked through unless it is itself a joining host.
		return false;
	}
}
