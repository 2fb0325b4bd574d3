// Stand-in for Minecraft 1.21.1's Explosion (intermediary class_1927): hurts the entities in reach and, when
// destructive, breaks the blocks its power overcomes (no occlusion, no drops, no fire).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1927 {
    private final class_1937 world;
    @Nullable
    private final class_1297 entity;
    @Nullable
    private final class_1282 source;
    private final class_243 pos;
    private final float power;
    private final boolean destroy;

    public class_1927(class_1937 world, @Nullable class_1297 entity, @Nullable class_1282 source, double x, double y,
                      double z, float power, boolean destroy) {
        this.world = world;
        this.entity = entity;
        this.source = source;
        this.pos = new class_243(x, y, z);
        this.power = power;
        this.destroy = destroy;
    }

    /**
     * Entities within twice the power take (a*a + a) / 2 * 7 * 2p + 1 with a = 1 - distance / 2p (none without a
     * damage source); a block breaks when power - 0.75 * distance exceeds (resistance + 0.3) * 0.3.
     */
    public void method_8348() {
        double reach = power * 2.0;
        double x = pos.field_1352, y = pos.field_1351, z = pos.field_1350;
        class_238 box = new class_238(x, y, z, x, y, z).method_1014(reach + 1);
        for (class_1297 target : world.method_8333(entity, box, target -> !target.method_5659(this))) {
            double a = 1.0 - Math.sqrt(target.method_5707(pos)) / reach;
            // Unlike the game, entities get no knockback and no exposure factor, so walls do not
            // shield them.
            if (a >= 0 && source != null) target.method_5643(source, (float) ((a * a + a) / 2.0 * 7.0 * reach + 1.0));
        }
        if (!destroy) return;
        int r = (int) Math.ceil(power);
        class_2338 center = class_2338.method_49638(pos);
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            class_2338 at = new class_2338(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
            class_2680 state = world.method_8320(at);
            double distance = class_243.method_24953(at).method_1022(pos);
            if (!state.method_26215() && power - 0.75 * distance > (state.method_26204().settings.resistance + 0.3) * 0.3) {
                world.method_8652(at, class_2246.field_10124.method_9564(), 3);
            }
        }
    }
}
