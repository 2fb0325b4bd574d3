/*
 * Generates damage-type tag data. The constructor binds the provider to the damage-type registry
 * key. method_10514 adds every ModDamageTypes.PROJECTILE entry to one tag and every
 * ARMOR_BYPASSING entry to another, through tagBuilder.
 */
package pellaren.openmodularturrets.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_8110;

import pellaren.openmodularturrets.registry.ModDamageTypes;

/** Damage-type tags the mod owns. */
public class OMTDamageTypeTagProvider extends FabricTagProvider<class_8110> {

    public OMTDamageTypeTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries) {
        super(output, class_7924.field_42534, registries);
    }

    @Override
    protected void method_10514(class_7225.class_7874 registries) {
        // A damage type listed in both collections is added to both tags.
        ModDamageTypes.PROJECTILE.forEach(tagBuilder(class_8103.field_42247)::add);
        ModDamageTypes.ARMOR_BYPASSING.forEach(tagBuilder(class_8103.field_42241)::add);
    }

    private FabricTagProvider.FabricTagBuilder tagBuilder(class_6862<class_8110> tag) {
        return getOrCreateTagBuilder(tag);
    }
}
