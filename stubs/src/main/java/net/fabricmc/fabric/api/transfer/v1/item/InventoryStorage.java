// Stand-in for Fabric Transfer API's InventoryStorage: an inventory's slots as item storages;
// the inventory is marked dirty when a transaction that changed it finally commits.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.base.SingleStackStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.CombinedSlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

import org.jetbrains.annotations.Nullable;

public interface InventoryStorage extends SlottedStorage<ItemVariant> {
    /** The side is accepted for the real signature; every slot is exposed on every side. */
    static InventoryStorage of(class_1263 inventory, @Nullable class_2350 direction) {
        class Slots extends CombinedSlottedStorage<ItemVariant, SingleSlotStorage<ItemVariant>>
                implements InventoryStorage {
            Slots(List<SingleSlotStorage<ItemVariant>> parts) {
                super(parts);
            }
        }
        List<SingleSlotStorage<ItemVariant>> slots = new ArrayList<>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            int slot = i;
            // Capacity is the item's stack size alone; Fabric API also caps it by the inventory's
            // max count.
            slots.add(new SingleStackStorage() {
                @Override
                protected class_1799 getStack() {
                    return inventory.method_5438(slot);
                }

                @Override
                protected void setStack(class_1799 stack) {
                    inventory.method_5447(slot, stack);
                }

                @Override
                protected boolean canInsert(ItemVariant itemVariant) {
                    return inventory.method_5437(slot, itemVariant.toStack());
                }

                @Override
                protected void onFinalCommit() {
                    inventory.method_5431();
                }
            });
        }
        return new Slots(slots);
    }
}
