/*
 * Fabric data-generator entry point: it creates one pack and registers the block-tag and
 * damage-type-tag providers in it, passing their constructors for the generator to call.
 */
package pellaren.openmodularturrets;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

import pellaren.openmodularturrets.datagen.OMTBlockTagProvider;
import pellaren.openmodularturrets.datagen.OMTDamageTypeTagProvider;

/** Generates the mod's tags: block tags and damage-type tags. */
public final class OMTDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator generator) {
        FabricDataGenerator.Pack pack = generator.createPack();
        pack.addProvider(OMTBlockTagProvider::new);
        pack.addProvider(OMTDamageTypeTagProvider::new);
    }
}
