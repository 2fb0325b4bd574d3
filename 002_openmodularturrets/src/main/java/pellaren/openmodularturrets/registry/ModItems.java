package pellaren.openmodularturrets.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import pellaren.omlib.compat.VersionCompat;
import pellaren.omlib.item.OwnershipWandItem;
import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.core.turret.TurretType;

/**
 * Item registrations: a block item for every block of {@link ModBlocks}, under the block's id,
 * and the mod's own items.
 */
public final class ModItems {

    /**
     * Reading ModBlocks.TURRETS loads ModBlocks first, so the turret blocks exist before their
     * items. The map keeps the blocks' order.
     */
    public static final Map<TurretType, class_1747> TURRETS = turrets();
    public static final class_1747 LEVER = blockItem(ModBlocks.LEVER);

    public static final class_1792 AMMO_GRENADE = register("grenade_ammo", class_1792::new);
    public static final class_1792 AMMO_BLAZING_CLAY = register("blazing_clay_ammo", class_1792::new);
    /** Each one in a base's module slots adds a damage amp level. */
    public static final class_1792 DAMAGE_AMP_MODULE = register("damage_amp_module", class_1792::new);
    /** Each one in a base's module slots adds a looting level, up to the game's maximum. */
    public static final class_1792 LOOTING_MODULE = register("looting_module", class_1792::new);
    public static final class_1792 MEMORY_CARD = register("memory_card", class_1792::new);
    public static final OwnershipWandItem OWNERSHIP_WAND = register("ownership_wand", OwnershipWandItem::new);

    static {
        // Static parts run top to bottom, so these block items register after the wand and before
        // TAB. The tab lists items in registry order, so there they follow the mod's own items.
        Stream.of(ModBlocks.TURRET_BASES, ModBlocks.HARDENED, ModBlocks.WALLS, ModBlocks.FENCES,
                        ModBlocks.INVENTORY_EXPANDERS, List.of(ModBlocks.GENERATOR))
                .flatMap(List::stream)
                .forEach(ModItems::blockItem);
    }

    /** The mod's creative tab: every item it registers, with a machine gun turret as its icon. */
    public static final class_1761 TAB = class_2378.method_10230(class_7923.field_44687, OMT.id("main"),
            VersionCompat.creativeTabBuilder().method_47321(class_2561.method_43471("itemGroup." + OMT.MOD_ID))
                    .method_47320(() -> new class_1799(TURRETS.get(TurretType.MACHINE_GUN_TURRET)))
                    .method_47317((context, entries) -> class_7923.field_41178.method_10220()
                            .filter(item -> class_7923.field_41178.method_10221(item).method_12836().equals(OMT.MOD_ID))
                            .forEach(entries::method_45421))
                    .method_47324());

    /**
     * Never instantiated.
     */
    private ModItems() {
    }

    /** Forces class loading, which runs the registrations above. */
    public static void init() {
    }

    /**
     * Same keys and order as ModBlocks.TURRETS, and read-only.
     */
    private static Map<TurretType, class_1747> turrets() {
        Map<TurretType, class_1747> turrets = new LinkedHashMap<>();
        ModBlocks.TURRETS.forEach((type, block) -> turrets.put(type, blockItem(block)));
        return Collections.unmodifiableMap(turrets);
    }

    /**
     * The item takes the block's id, so the block must be registered first.
     */
    private static class_1747 blockItem(class_2248 block) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        return class_2378.method_10230(class_7923.field_41178, id,
                new class_1747(block, VersionCompat.blockItemProperties(new class_1792.class_1793(), id)));
    }

    /**
     * For items that have no block. The id is the mod's namespace plus the name.
     */
    private static <T extends class_1792> T register(String name, Function<class_1792.class_1793, T> factory) {
        class_2960 id = OMT.id(name);
        return class_2378.method_10230(class_7923.field_41178, id,
                factory.apply(VersionCompat.itemProperties(new class_1792.class_1793(), id)));
    }
}
