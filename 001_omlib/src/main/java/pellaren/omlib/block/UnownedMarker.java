package pellaren.omlib.block;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_5819;

import pellaren.omlib.security.OwnedHost;

/** Shared particle marker shown above an unowned host. */
public final class UnownedMarker {

	private UnownedMarker() {
	}

	public static void animateTick(class_1937 level, class_2338 pos, class_5819 random) {
		// For a single-block host, the marker shows above the host's own position.
		animateTick(level, pos, pos, random);
	}

	/**
	 * Emits particles only until the host is claimed. {@code pos} is where the marker appears;
	 * {@code anchor} is the position of the owning host's block entity.
	 */
	public static void animateTick(class_1937 level, class_2338 pos, class_2338 anchor, class_5819 random) {
		// The owner is read at the anchor, so a marker on a non-host part of a multiblock still
		// follows the owning host.
		if (level.method_8321(anchor) instanceof OwnedHost owned && owned.getOwner() == null) {
			level.method_8406(class_2398.field_11211,
					pos.method_10263() + random.method_43058(), pos.method_10264() + 1.05D + random.method_43058() * 0.3D, pos.method_10260() + random.method_43058(), 0.0D, 0.0D, 0.0D);
		}
	}
}
