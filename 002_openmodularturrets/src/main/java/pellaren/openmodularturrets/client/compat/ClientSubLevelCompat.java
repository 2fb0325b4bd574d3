package pellaren.openmodularturrets.client.compat;

import dev.ryanhcode.sable.companion.ClientSubLevelAccess;
import dev.ryanhcode.sable.companion.SableCompanion;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;

import pellaren.openmodularturrets.compat.SubLevelCompat;
import pellaren.openmodularturrets.core.world.Pose;

/**
 * Client-only half of the sub-level compat: resolves the pose a turret block
 * should be rendered at for this frame.
 */
@Environment(EnvType.CLIENT)
public final class ClientSubLevelCompat {
    private ClientSubLevelCompat() {
    }

    /**
     * Interpolated render pose of the sub-level containing the block at
     * {@code pos}, or the identity if it isn't on one.
     */
    public static Pose renderPoseAt(class_2338 pos, float partialTicks) {
        // This is null when the position is not inside a client sub-level.
        ClientSubLevelAccess subLevel = SableCompanion.INSTANCE.getContainingClient(pos);
        // The identity pose lets callers apply the result unconditionally. Partial ticks go to the
        // sub-level's interpolation.
        return subLevel == null ? Pose.IDENTITY : SubLevelCompat.toPose(subLevel.renderPose(partialTicks));
    }
}
