// Stand-in for Sable's SableCompanion: with Sable absent, nothing is on a sub-level and nothing
// moves with one.
package dev.ryanhcode.sable.companion;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public interface SableCompanion {
    SableCompanion INSTANCE = new SableCompanion() {
        @Override
        public SubLevelAccess getContaining(class_1937 level, class_2338 pos) {
            return null;
        }

        @Override
        public ClientSubLevelAccess getContainingClient(class_2338 pos) {
            return null;
        }

        @Override
        public Vector3d getVelocity(class_1937 level, Vector3dc point) {
            return new Vector3d();
        }
    };

    /** The sub-level holding {@code pos}, or null in the plain world. */
    @Nullable
    SubLevelAccess getContaining(class_1937 level, class_2338 pos);

    @Nullable
    ClientSubLevelAccess getContainingClient(class_2338 pos);

    /** The world velocity at {@code point}, in blocks per second. */
    Vector3d getVelocity(class_1937 level, Vector3dc point);
}
