/*
 * Implements the energy service on Fabric. It wraps OMLib stores with FabricEnergyStorages and
 * finds batteries and neighbours through Team Reborn Energy's item and sided block lookups.
 * EnergyStorageUtil.move then moves up to max between them, with no outer transaction passed in.
 */
package pellaren.omlib.platform.fabric;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

import pellaren.omlib.core.energy.EnergyStore;
import pellaren.omlib.platform.Energy;

import team.reborn.energy.api.EnergyStorage;
import team.reborn.energy.api.EnergyStorageUtil;

/** Transfers OMLib energy through Team Reborn Energy at every external boundary. */
public final class FabricEnergy implements Energy {
    @Override
    public boolean isBattery(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        // A constant context around the stack is used only to probe whether it offers extraction.
        final EnergyStorage storage = EnergyStorage.ITEM.find(stack,
                ContainerItemContext.withConstant(stack));
        return storage != null && storage.supportsExtraction();
    }

    @Override
    public long dischargeItem(class_1263 container, int slot, EnergyStore target, long max) {
        // The single-slot context lets the battery item write its reduced charge back into that
        // container slot as energy leaves it.
        final var context = ContainerItemContext.ofSingleSlot(
                InventoryStorage.of(container, null).getSlot(slot));
        final EnergyStorage battery = EnergyStorage.ITEM.find(context.getItemVariant().toStack(),
                context);
        return battery == null ? 0L
                : EnergyStorageUtil.move(battery, FabricEnergyStorages.of(target), max, null);
    }

    @Override
    public long pushToBlock(class_1937 level, class_2338 pos, class_2350 side, EnergyStore source,
            long max) {
        // Returns 0 without a lookup when the target position is not loaded.
        if (!level.method_8477(pos)) {
            return 0L;
        }
        final EnergyStorage target = EnergyStorage.SIDED.find(level, pos, side);
        return target == null ? 0L
                : EnergyStorageUtil.move(FabricEnergyStorages.of(source), target, max, null);
    }
}
