package pellaren.openmodularturrets.entity.projectile;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

import org.jetbrains.annotations.Nullable;

/**
 * A damage source that remembers the turret base that produced it and the turret's looting level.
 */
public class TurretDamageSource extends class_1282 {

    @Nullable
    private final class_2338 basePos;

    /** Looting level of the turret; -1 when no loot is allowed. */
    private final int lootingLevel;

    /**
     * Private, so callers go through of() and the type is always resolved from a level.
     */
    private TurretDamageSource(class_6880<class_8110> type, @Nullable class_1297 direct, @Nullable class_1297 causing,
                               @Nullable class_2338 basePos, int lootingLevel) {
        super(type, direct, causing);
        this.basePos = basePos;
        this.lootingLevel = lootingLevel;
    }

    /**
     * Creates a source for the damage type registered under {@code type} in the level's registries.
     */
    public static TurretDamageSource of(class_1937 level, class_5321<class_8110> type, @Nullable class_1297 direct,
                                        @Nullable class_1297 causing, @Nullable class_2338 basePos, int lootingLevel) {
        // The type key is resolved through the given level's registry access on every call.
        class_6880<class_8110> holder = level.method_30349()
                .method_46762(class_7924.field_42534).method_46747(type);
        return new TurretDamageSource(holder, direct, causing, basePos, lootingLevel);
    }

    @Nullable
    public class_2338 getBasePos() {
        return basePos;
    }

    /** @return whether loot generated for a kill with this source may grant looting at all */
    public boolean allowsLoot() {
        // -1 is the sentinel TurretProjectile keeps until setBase. Any other value, including 0,
        // allows loot.
        return lootingLevel != -1;
    }
}
