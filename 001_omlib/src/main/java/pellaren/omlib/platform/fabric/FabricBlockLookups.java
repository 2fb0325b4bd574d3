/*
 * Registers Fabric item and energy lookups for each given block entity type that implements
 * TransferHost, so a side query on such a block reaches that host's item and energy access.
 */
package pellaren.omlib.platform.fabric;

import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

import pellaren.omlib.blockentity.TransferHost;

import team.reborn.energy.api.EnergyStorage;

public final class FabricBlockLookups {
    private FabricBlockLookups() {
    }

    public static void register(List<class_2591<? extends TransferHost>> types) {
        for (var type : types) {
            registerType(type);
        }
    }

    private static <T extends class_2586 & TransferHost> void registerType(class_2591<T> type) {
        ItemStorage.SIDED.registerForBlockEntity((host, side) ->
            FabricItemStorages.of(host.getItemAccess(side)), type);
        // A null energy access means that side has no energy, and returning null tells the lookup
        // the face offers no storage.
        EnergyStorage.SIDED.registerForBlockEntity((host, side) -> {
            var access = host.getEnergyAccess(side);
            return access == null ? null : FabricEnergyStorages.of(access);
        }, type);
    }
}
