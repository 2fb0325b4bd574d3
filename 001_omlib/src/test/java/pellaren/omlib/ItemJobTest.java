/*
 * Tests the Fabric item storage built over ItemAccess: slot ranges, insert and extract filters,
 * per-slot limits of large containers, change marks only on commit, and saving counts above a
 * normal stack.
 */
package pellaren.omlib;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

import pellaren.omlib.compat.VersionCompat;
import pellaren.omlib.inventory.ItemAccess;
import pellaren.omlib.platform.fabric.FabricItemStorages;

class ItemJobTest {
    final TestGame game = new TestGame();
    final ItemVariant gem = ItemVariant.of(new class_1799(TestHost.GEM));
    final ItemVariant pearl = ItemVariant.of(new class_1799(TestHost.PEARL));

    @Test
    void exposesARangeWithItsFiltersAndTheSlotsOwnLimits() {
        TestHost.Large large = new TestHost.Large(4);
        Storage<ItemVariant> storage = FabricItemStorages.of(
                new ItemAccess(large, 1, 2, stack -> !stack.method_31574(TestHost.BATTERY), stack -> false));
        try (Transaction tx = Transaction.openOuter()) {
            assertEquals(0, storage.insert(ItemVariant.of(new class_1799(TestHost.BATTERY)), 1, tx));
            // Large allows only 8 pearls a slot, so two slots take 16 of the 100.
            assertEquals(16, storage.insert(pearl, 100, tx));
        }
        // Uncommitted, so the container is empty again and no change was marked.
        assertTrue(large.method_5442());
        assertEquals(0, large.changes);
        try (Transaction tx = Transaction.openOuter()) {
            // Gems get 64 × 4 = 256 a slot, 512 over the range; the extract filter refuses
            // everything.
            assertEquals(512, storage.insert(gem, 1000, tx));
            assertEquals(0, storage.extract(gem, 1, tx));
            tx.commit();
        }
        // Slots 0 and 3 lie outside the range and stay empty.
        assertEquals(List.of(0, 256, 256, 0), large.field_5828.stream().map(class_1799::method_7947).toList());
        assertTrue(large.changes > 0);

        class_1277 plain = new class_1277(3);
        // Only slot 2 of a plain container, gems only, extraction allowed.
        storage = FabricItemStorages.of(new ItemAccess(plain, 2, 1, stack -> stack.method_31574(TestHost.GEM),
                stack -> true));
        try (Transaction tx = Transaction.openOuter()) {
            assertEquals(0, storage.insert(pearl, 10, tx));
            assertEquals(64, storage.insert(gem, 100, tx));
            assertEquals(10, storage.extract(gem, 10, tx));
            tx.commit();
        }
        // 64 inserted minus 10 extracted.
        assertEquals(54, plain.method_5438(2).method_7947());
    }

    @Test
    void savesAndLoadsCountsAboveAStack() {
        class_2371<class_1799> items = class_2371.method_10213(4, class_1799.field_8037);
        items.set(1, new class_1799(TestHost.PEARL, 10));
        items.set(2, new class_1799(TestHost.GEM, 1000));
        items.set(3, new class_1799(TestHost.PEARL, 40));
        class_2487 tag = new class_2487();
        VersionCompat.saveItems(tag, items, game.world.method_30349());
        class_2371<class_1799> loaded = class_2371.method_10213(4, class_1799.field_8037);
        VersionCompat.loadItems(tag, loaded, game.world.method_30349());
        // The 1000 count and the empty slot 0 come back unchanged through the tag.
        assertEquals(List.of(0, 10, 1000, 40), loaded.stream().map(class_1799::method_7947).toList());
    }
}
