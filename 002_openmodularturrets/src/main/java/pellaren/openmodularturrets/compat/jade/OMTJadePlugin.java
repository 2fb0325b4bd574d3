package pellaren.openmodularturrets.compat.jade;

import pellaren.omlib.blockentity.OwnedBlockEntity;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.blockentity.turret.TurretBlockEntity;

import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;

/**
 * OMT's common Jade plugin: the server side of the tooltips, one data provider per block entity
 * class. The client half is OMTJadeClientPlugin.
 */
public class OMTJadePlugin implements IWailaPlugin {
    @Override
    public void register(IWailaCommonRegistration registration) {
        // Each provider is bound to one block entity class, and its lines() must read back the
        // same keys its appendServerData writes.
        registration.registerBlockDataProvider(new TurretBaseJadeProvider(), TurretBaseBlockEntity.class);
        registration.registerBlockDataProvider(new TurretJadeProvider(), TurretBlockEntity.class);
        // Hardened blocks, walls and fences all use omlib's owned block entity.
        registration.registerBlockDataProvider(new OwnedBlockJadeProvider(), OwnedBlockEntity.class);
    }
}
