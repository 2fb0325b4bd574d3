// Stand-in for Sable's ClientSubLevelAccess: a sub-level on the client, with an interpolated pose.
package dev.ryanhcode.sable.companion;

import dev.ryanhcode.sable.companion.math.Pose3dc;

public interface ClientSubLevelAccess extends SubLevelAccess {
    Pose3dc renderPose(float partialTicks);
}
