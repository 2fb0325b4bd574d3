package pellaren.omlib.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import pellaren.omlib.core.security.PlayerIdentity;
import pellaren.omlib.core.world.BlockPosition;
import pellaren.omlib.core.world.FloodFill;
import pellaren.omlib.security.OwnedHost;

/**
 * A host claims its connected structure through one engine: {@link #claim} walks the structure
 * and claims every unowned host together, up to a limit; {@link #connected} lists a structure's
 * hosts. Blocks participate in the walk through {@link ClaimLink}; the walk itself is the
 * library-core flood fill.
 */
public final class ClaimSpread {

	private ClaimSpread() {
	}

	/**
	 * Claims the unowned hosts connected to {@code start} for {@code player}, walking at most
	 * {@code limit} positions. {@code limitReached} reports that the structure reached beyond the limit.
	 */
	public static Result claim(class_1937 level, class_2338 start, PlayerIdentity player, int limit) {
		// walk one position past the limit to learn whether the limit cut the structure off
		List<BlockPosition> walked = walk(level, start, limit + 1, host -> host.getOwner() == null);
		// Seeing more than limit positions means the structure extends past the limit, e.g. limit
		// 16 with 17 walked.
		boolean limitReached = walked.size() > limit;
		int claimed = 0;
		// Only the first limit positions are claimed; the extra probe position is dropped, and the
		// count covers only hosts whose claim succeeded.
		for (OwnedHost host : hosts(level, walked.subList(0, Math.min(limit, walked.size())))) {
			if (host.claim(player)) {
				claimed++;
			}
		}
		return new Result(claimed, limitReached);
	}

	/** The hosts of the structure attached to {@code start}, walking at most {@code limit} positions. */
	public static List<OwnedHost> connected(class_1937 level, class_2338 start, int limit,
			Predicate<OwnedHost> joins) {
		// Unlike claim, there is no probe past the limit, so callers cannot tell whether the walk
		// was cut short.
		return hosts(level, walk(level, start, limit, joins));
	}

	/** The position whose host owns {@code pos} — itself, unless its block is a {@link ClaimLink}. */
	static class_2338 ownerPos(class_1937 level, class_2338 pos) {
		var state = level.method_8320(pos);
		return state.method_26204() instanceof ClaimLink link ? link.ownerPos(state, pos) : pos;
	}

	private static List<BlockPosition> walk(class_1937 level, class_2338 start, int limit, Predicate<OwnedHost> joins) {
		return FloodFill.collect(position(start),
				position -> joins(level, blockPos(position), joins),
				limit);
	}

	private static boolean joins(class_1937 level, class_2338 pos, Predicate<OwnedHost> joins) {
		// Unloaded positions never join, so the walk stops at unloaded chunks instead of loading
		// them.
		if (!level.method_8477(pos)) {
			return false;
		}
		class_2680 state = level.method_8320(pos);
		// Connecting link blocks always join the walk, whatever the predicate, so they bridge
		// separate host groups; hosts() later skips them unless they also carry a host.
		if (state.method_26204() instanceof ClaimLink link && link.connectsClaims()) {
			return true;
		}
		return level.method_8321(pos) instanceof OwnedHost host && joins.test(host);
	}

	private static List<OwnedHost> hosts(class_1937 level, List<BlockPosition> positions) {
		var hosts = new ArrayList<OwnedHost>();
		for (var position : positions) {
			// Positions without an OwnedHost block entity, such as link blocks, are dropped from
			// the result.
			if (level.method_8321(blockPos(position)) instanceof OwnedHost host) {
				hosts.add(host);
			}
		}
		return hosts;
	}

	private static BlockPosition position(class_2338 pos) {
		return new BlockPosition(pos.method_10263(), pos.method_10264(), pos.method_10260());
	}

	private static class_2338 blockPos(BlockPosition position) {
		return new class_2338(position.x(), position.y(), position.z());
	}

	/** Outcome of a {@link #claim}: how many hosts were claimed and whether the limit was hit. */
	public record Result(int claimed, boolean limitReached) {}
}
