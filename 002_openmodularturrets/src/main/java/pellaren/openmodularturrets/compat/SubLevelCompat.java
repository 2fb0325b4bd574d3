package pellaren.openmodularturrets.compat;

import dev.ryanhcode.sable.companion.SableCompanion;
import dev.ryanhcode.sable.companion.SubLevelAccess;
import dev.ryanhcode.sable.companion.math.Pose3dc;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import pellaren.openmodularturrets.core.world.Pose;
import pellaren.openmodularturrets.core.world.Quaternion;
import pellaren.openmodularturrets.core.world.Vector3;

import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * Bridges Sable's {@link SableCompanion#INSTANCE} into the mod's own pose and vector types.
 */
public final class SubLevelCompat {

    /**
     * Used to convert Sable's per-second velocities into per-tick values.
     */
    private static final double TICKS_PER_SECOND = 20.0;

    private SubLevelCompat() {
    }

    /** The sub-level's logical pose at {@code pos}, or {@link Pose#IDENTITY} off a sub-level. */
    public static Pose poseAt(class_1937 level, class_2338 pos) {
        // A null containing sub-level means the position is in the plain world, so the identity
        // pose is returned.
        SubLevelAccess subLevel = SableCompanion.INSTANCE.getContaining(level, pos);
        return subLevel == null ? Pose.IDENTITY : toPose(subLevel.logicalPose());
    }

    /**
     * The {@code plotPoint}'s world velocity, per game tick.
     *
     * <p>Sable reports velocity in blocks per <em>second</em>, so it is converted to blocks per
     * <em>tick</em>.
     */
    public static class_243 velocityAt(class_1937 level, class_243 plotPoint) {
        Vector3d velocity = SableCompanion.INSTANCE.getVelocity(
                level, new Vector3d(plotPoint.field_1352, plotPoint.field_1351, plotPoint.field_1350));
        // For example, 10 blocks per second times 1/20 gives 0.5 blocks per tick.
        return new class_243(velocity.x, velocity.y, velocity.z).method_1021(1.0 / TICKS_PER_SECOND);
    }

    /**
     * Copies Sable's pose into the mod's own Pose. Note that the constructor takes rotationPoint
     * before scale, which is the reverse of how the Pose accessors are listed.
     */
    public static Pose toPose(Pose3dc pose) {
        Quaterniondc orientation = pose.orientation();
        return new Pose(
                toVector(pose.position()),
                new Quaternion(orientation.x(), orientation.y(), orientation.z(), orientation.w()),
                toVector(pose.rotationPoint()),
                toVector(pose.scale())
        );
    }

    private static Vector3 toVector(Vector3dc vector) {
        return new Vector3(vector.x(), vector.y(), vector.z());
    }
}
