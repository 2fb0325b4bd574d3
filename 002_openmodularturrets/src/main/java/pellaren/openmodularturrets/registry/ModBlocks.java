package pellaren.openmodularturrets.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.IntStream;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import pellaren.omlib.compat.VersionCompat;
import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.block.base.TurretBaseBlock;
import pellaren.openmodularturrets.block.defense.DefenseFenceBlock;
import pellaren.openmodularturrets.block.defense.DefenseWallBlock;
import pellaren.openmodularturrets.block.defense.HardenedBlock;
import pellaren.openmodularturrets.block.misc.GeneratorBlock;
import pellaren.openmodularturrets.block.misc.LeverBlock;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.config.OMTConfig;
import pellaren.openmodularturrets.core.turret.TurretType;

/**
 * Block registrations. The tiered blocks come one per tier, 1 to {@link OMTConfig#MAX_TIER}, and
 * grow harder with the tier.
 */
public final class ModBlocks {

    /**
     * Index 0 is tier 1, so tier n sits at index n - 1.
     */
    public static final List<TurretBaseBlock> TURRET_BASES = tiers("turret_base", TurretBaseBlock::new);
    /** The built-in turret types' blocks, in {@link TurretType#BUILT_IN} order. */
    public static final Map<TurretType, TurretBlock> TURRETS = turrets();
    /**
     * The tier only sets the properties. These block classes take no tier.
     */
    public static final List<HardenedBlock> HARDENED = tiers("hardened_block", (tier, p) -> new HardenedBlock(p));
    public static final List<DefenseWallBlock> WALLS = tiers("defense_wall", (tier, p) -> new DefenseWallBlock(p));
    /** Not opaque: fences are drawn in the cutout layer. */
    public static final List<DefenseFenceBlock> FENCES =
            tiers("defense_fence", (tier, p) -> new DefenseFenceBlock(p.method_22488()));
    public static final List<class_2248> INVENTORY_EXPANDERS = tiers("inventory_expander", (tier, p) -> new class_2248(p));
    /**
     * Tier 1 properties: hardness 2, blast resistance 6.
     */
    public static final GeneratorBlock GENERATOR = register("generator", GeneratorBlock::new, properties(1));
    /** Breaks by hand: it is no pickaxe block. */
    public static final LeverBlock LEVER = register("lever_block", LeverBlock::new,
            class_4970.class_2251.method_9637().method_9629(1.0f, 1.0f).method_22488());

    /**
     * Never instantiated. init() or a field access runs the registrations.
     */
    private ModBlocks() {
    }

    /** Forces class loading, which runs the registrations above. */
    public static void init() {
    }

    /**
     * Names run from tier 1 to OMTConfig.MAX_TIER, and the list keeps that order.
     */
    private static <T extends class_2248> List<T> tiers(String name,
                                                         BiFunction<Integer, class_4970.class_2251, T> factory) {
        // For example "turret_base" gives turret_base_tier_1 to turret_base_tier_5.
        return IntStream.rangeClosed(1, OMTConfig.MAX_TIER)
                .mapToObj(tier -> register(name + "_tier_" + tier, p -> factory.apply(tier, p), properties(tier)))
                .toList();
    }

    private static Map<TurretType, TurretBlock> turrets() {
        // Insertion order keeps BUILT_IN order for callers that iterate, such as ModItems.
        Map<TurretType, TurretBlock> turrets = new LinkedHashMap<>();
        // A turret is as hard as the lowest base tier it may sit on; not opaque, as its renderer
        // draws it.
        TurretType.BUILT_IN.forEach(type -> turrets.put(type, register(type.getId(),
                p -> new TurretBlock(type, p), properties(type.getRequiredBaseTier()).method_22488())));
        // Read-only to callers.
        return Collections.unmodifiableMap(turrets);
    }

    /** Needs the right tool to drop; tier 1 is as hard as stone, tier 5 five times that. */
    private static class_4970.class_2251 properties(int tier) {
        // Hardness is 2 × tier and blast resistance 6 × tier². Tier 1 gives 2 and 6, tier 3 gives
        // 6 and 54, tier 5 gives 10 and 150.
        return class_4970.class_2251.method_9637().method_9629(2.0f * tier, 6.0f * tier * tier).method_29292();
    }

    private static <T extends class_2248> T register(String name, Function<class_4970.class_2251, T> factory,
                                                     class_4970.class_2251 properties) {
        // The same id goes to both the properties and the registry.
        class_2960 id = OMT.id(name);
        return class_2378.method_10230(class_7923.field_41175, id,
                factory.apply(VersionCompat.blockProperties(properties, id)));
    }
}
