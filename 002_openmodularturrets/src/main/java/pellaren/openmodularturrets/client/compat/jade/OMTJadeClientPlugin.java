package pellaren.openmodularturrets.client.compat.jade;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2586;
import net.minecraft.class_2960;

import pellaren.omlib.camo.CamoHost;
import pellaren.openmodularturrets.block.base.TurretBaseBlock;
import pellaren.openmodularturrets.block.defense.DefenseFenceBlock;
import pellaren.openmodularturrets.block.defense.DefenseWallBlock;
import pellaren.openmodularturrets.block.defense.HardenedBlock;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.blockentity.turret.TurretBlockEntity;
import pellaren.openmodularturrets.compat.jade.OwnedBlockJadeProvider;
import pellaren.openmodularturrets.compat.jade.TurretBaseJadeProvider;
import pellaren.openmodularturrets.compat.jade.TurretJadeProvider;

import snownee.jade.api.Accessor;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.JadeIds;

/**
 * OMT's Jade client plugin: one lines component per block whose tooltip
 * lives on the server, a ray-trace callback that disguises camouflaged
 * blocks, and an item-storage suppressor for turret bases and turrets.
 */
@Environment(EnvType.CLIENT)
public class OMTJadeClientPlugin implements IWailaPlugin {
    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // Each component builds its lines only from the data the matching server provider sent.
        var turretBase = new JadeLinesComponent(TurretBaseJadeProvider.UID,
                accessor -> TurretBaseJadeProvider.lines(accessor.getServerData()));
        // The concealed block-state flag is passed so the turret lines can differ while the turret
        // is concealed.
        var turret = new JadeLinesComponent(TurretJadeProvider.UID,
                accessor -> TurretJadeProvider.lines(accessor.getServerData(),
                        accessor.getBlockState().method_11654(TurretBlock.CONCEALED)));
        // One instance is registered for all three owned block classes below.
        var owned = new JadeLinesComponent(OwnedBlockJadeProvider.UID,
                accessor -> OwnedBlockJadeProvider.lines(accessor.getServerData()));

        registration.registerBlockComponent(turretBase, TurretBaseBlock.class);
        registration.registerBlockComponent(turret, TurretBlock.class);
        registration.registerBlockComponent(owned, HardenedBlock.class);
        registration.registerBlockComponent(owned, DefenseWallBlock.class);
        registration.registerBlockComponent(owned, DefenseFenceBlock.class);

        // The hit and the original accessor are not consulted. The result is either a disguised
        // copy or the incoming accessor unchanged.
        registration.addRayTraceCallback((hit, accessor, original) ->
                disguised(registration, accessor));
        // This runs after the tooltip is collected, so Jade's item storage entry is already
        // present to remove.
        registration.addTooltipCollectedCallback((box, accessor) ->
                hideItemStorage(box.getTooltip(), accessor));
    }

    private static final class_2960 ITEM_STORAGE =
            JadeIds.UNIVERSAL_ITEM_STORAGE;

    /**
     * Removes Jade's item storage component from the tooltips of turret
     * bases and turrets.
     */
    private static void hideItemStorage(ITooltip tooltip, Accessor<?> accessor) {
        // The check is on the block entity type, not the block class. Blocks without these
        // entities keep their item storage line.
        if (accessor instanceof BlockAccessor block
                && (block.getBlockEntity() instanceof TurretBaseBlockEntity
                || block.getBlockEntity() instanceof TurretBlockEntity)) {
            tooltip.remove(ITEM_STORAGE);
        }
    }

    /**
     * A camouflaged block that the player can't see through is shown as the
     * camo block it is wearing, with no block entity. The camo state is read
     * from the client-side block entity.
     */
    private static Accessor<?> disguised(IWailaClientRegistration registration, Accessor<?> accessor) {
        // All four conditions must hold. A camo host with camo disabled, a null camo, or a player
        // allowed to see through it gets the real block.
        if (accessor instanceof BlockAccessor block
                && block.getBlockEntity() instanceof CamoHost camo
                && camo.isCamoEnabled() && camo.getCamo() != null
                && !camo.canSeeThroughCamo(block.getPlayer())) {
            // The block entity is cleared so that later providers see no host data. The fake item
            // is built from the camo's block so the icon matches the disguise.
            return registration.blockAccessor()
                    .from(block)
                    .blockState(camo.getCamo())
                    .blockEntity((class_2586) null)
                    .fakeBlock(new class_1799(camo.getCamo().method_26204()))
                    .build();
        }
        return accessor;
    }
}
