// Stand-in for Sable's SubLevelAccess: a moving sub-level (e.g. a ship) and its logical pose.
package dev.ryanhcode.sable.companion;

import dev.ryanhcode.sable.companion.math.Pose3dc;

public interface SubLevelAccess {
    Pose3dc logicalPose();
}
