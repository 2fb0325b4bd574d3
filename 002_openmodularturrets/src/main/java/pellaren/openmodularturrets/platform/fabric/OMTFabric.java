package pellaren.openmodularturrets.platform.fabric;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

import pellaren.omlib.platform.fabric.FabricBlockLookups;
import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.config.OMTConfig;
import pellaren.openmodularturrets.entity.projectile.KillCounter;
import pellaren.openmodularturrets.network.OMTPackets;
import pellaren.openmodularturrets.registry.ModBlockEntities;
import pellaren.openmodularturrets.registry.ModBlocks;
import pellaren.openmodularturrets.registry.ModEntities;
import pellaren.openmodularturrets.registry.ModItems;
import pellaren.openmodularturrets.registry.ModMenus;
import pellaren.openmodularturrets.registry.ModSounds;

/** Initializes Open Modular Turrets on Fabric through loader entrypoints and Fabric events. */
public final class OMTFabric implements ModInitializer {
    /**
     * Runs once at mod load, and every registration below happens here.
     */
    @Override
    public void onInitialize() {
        OMT.LOGGER.info("Initializing Open Modular Turrets");
        // The config comes first: block and item settings and every later step may read it.
        OMTConfig.load();
        // Blocks before the items that place them, and both before the block entity types built
        // on the blocks.
        ModBlocks.init();
        ModItems.init();
        ModBlockEntities.init();
        ModEntities.init();
        ModMenus.init();
        ModSounds.init();
        // Packet types register here, before any player can connect and send one.
        OMTPackets.init();
        // Only the turret base and generator types are handed to the lookups.
        FabricBlockLookups.register(List.of(ModBlockEntities.TURRET_BASE, ModBlockEntities.GENERATOR));
        // Fires once for each living entity that dies on the server.
        ServerLivingEntityEvents.AFTER_DEATH.register(KillCounter::onDeath);
    }
}
