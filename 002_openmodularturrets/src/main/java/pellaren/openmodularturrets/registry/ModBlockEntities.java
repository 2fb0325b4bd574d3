/*
 * Registers each block entity type of the mod in the game's block entity type registry, one type
 * per kind and each bound to the blocks that may carry it. Fields run in declaration order when
 * the class loads, so init() only has to be called once, after ModBlocks has registered the blocks
 * read here. The OWNED_BLOCK factory names its own field, which works because the lambda only runs
 * when a block entity is created, after the field has been assigned.
 */
package pellaren.openmodularturrets.registry;

import java.util.Collection;
import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.Stream;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

import pellaren.omlib.blockentity.OwnedBlockEntity;
import pellaren.omlib.compat.VersionCompat;
import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.blockentity.misc.GeneratorBlockEntity;
import pellaren.openmodularturrets.blockentity.misc.LeverBlockEntity;
import pellaren.openmodularturrets.blockentity.turret.TurretBlockEntity;
import pellaren.openmodularturrets.config.ConfigLogicSettings;

/**
 * Block entity type registrations.
 */
public final class ModBlockEntities {

    /**
     * One type serves every tier of turret base, so a base's tier comes from its block state and
     * not from its type.
     */
    public static final class_2591<TurretBaseBlockEntity> TURRET_BASE =
            register("turret_base", TurretBaseBlockEntity::new, ModBlocks.TURRET_BASES);
    /**
     * Bound to every block in ModBlocks.TURRETS, so all built-in turret types share this one type.
     */
    public static final class_2591<TurretBlockEntity> TURRET =
            register("turret", TurretBlockEntity::new, ModBlocks.TURRETS.values());
    public static final class_2591<LeverBlockEntity> LEVER =
            register("lever", LeverBlockEntity::new, List.of(ModBlocks.LEVER));
    /**
     * OMTFabric passes this type and TURRET_BASE to FabricBlockLookups, so their block entities
     * can be looked up.
     */
    public static final class_2591<GeneratorBlockEntity> GENERATOR =
            register("generator", GeneratorBlockEntity::new, List.of(ModBlocks.GENERATOR));
    /** The hardened blocks, walls and fences: owned blocks and nothing more. */
    public static final class_2591<OwnedBlockEntity> OWNED_BLOCK = register("owned_block",
            (pos, state) -> new OwnedBlockEntity(ModBlockEntities.OWNED_BLOCK, pos, state, ConfigLogicSettings.INSTANCE),
            Stream.of(ModBlocks.HARDENED, ModBlocks.WALLS, ModBlocks.FENCES).flatMap(List::stream).toList());

    /**
     * Holds only static registrations and is never instantiated.
     */
    private ModBlockEntities() {
    }

    /** Forces class loading, which runs the registrations above. */
    public static void init() {
    }

    /**
     * The id is namespaced by OMT.id, so "turret_base" is registered under the mod's namespace.
     */
    private static <T extends class_2586> class_2591<T> register(String name, BiFunction<class_2338, class_2680, T> factory,
                                                               Collection<? extends class_2248> blocks) {
        // The registry call returns the same type it stores, so each field holds the registered
        // instance.
        return class_2378.method_10230(class_7923.field_41181, OMT.id(name),
                VersionCompat.blockEntityType(factory, blocks.toArray(class_2248[]::new)));
    }
}
