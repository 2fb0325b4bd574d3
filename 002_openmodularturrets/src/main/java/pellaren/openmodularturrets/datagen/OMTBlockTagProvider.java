/*
 * Generates block tag data at datagen time. method_10514 adds the mod's registered blocks to block
 * tags through tagBuilder, which returns the Fabric builder for a tag. The pickaxe-minable tag
 * receives turret bases, built-in turrets, hardened blocks, walls, fences, the generator and
 * inventory expanders. Hardened, wall and fence blocks also go in a second tag, and walls go in
 * the wall tag.
 */
package pellaren.openmodularturrets.datagen;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.minecraft.class_2248;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7225;

import pellaren.openmodularturrets.registry.ModBlocks;

/**
 * Block tags the mod owns.
 */
public class OMTBlockTagProvider extends FabricTagProvider.BlockTagProvider {

    public OMTBlockTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries) {
        super(output, registries);
    }

    @Override
    protected void method_10514(class_7225.class_7874 registries) {
        //// Pickaxe-minable ///////////////////////////////////////////////////////////////////////

        ModBlocks.TURRET_BASES.forEach(tagBuilder(class_3481.field_33715)::add);
        // Built-in turrets only.
        ModBlocks.TURRETS.forEach((type, turret) -> {
            // Turret types that are not built in are left out of the tag.
            if (type.isBuiltIn()) {
                tagBuilder(class_3481.field_33715).add(turret);
            }
        });
        // The three collections are merged into one stream, so each of these blocks receives both
        // tags in one pass.
        Stream.of(ModBlocks.HARDENED, ModBlocks.WALLS, ModBlocks.FENCES).flatMap(Collection::stream)
                .forEach(block -> {
                    tagBuilder(class_3481.field_33715).add(block);
                    tagBuilder(class_3481.field_33718).add(block);
                });
        tagBuilder(class_3481.field_33715).add(ModBlocks.GENERATOR);
        ModBlocks.INVENTORY_EXPANDERS.forEach(tagBuilder(class_3481.field_33715)::add);

        //// Walls /////////////////////////////////////////////////////////////////////////////////

        ModBlocks.WALLS.forEach(tagBuilder(class_3481.field_15504)::add);
    }

    /**
     * Uses getOrCreateTagBuilder, so calls with the same tag add to one builder.
     */
    private FabricTagProvider.FabricTagBuilder tagBuilder(class_6862<class_2248> tag) {
        return getOrCreateTagBuilder(tag);
    }
}
