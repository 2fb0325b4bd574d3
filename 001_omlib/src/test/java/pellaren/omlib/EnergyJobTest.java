/*
 * Tests energy moving through omlib's Fabric adapters: a push into a TestHost through the
 * registered block lookups, discharging a battery item into a store, and transaction rollback over
 * a two-store group and a store's change callback.
 */
package pellaren.omlib;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

import org.junit.jupiter.api.Test;

import pellaren.omlib.core.energy.*;
import pellaren.omlib.platform.Energy;
import pellaren.omlib.platform.Platform;
import pellaren.omlib.platform.fabric.FabricEnergyStorages;

import team.reborn.energy.api.EnergyStorage;

class EnergyJobTest {
    final TestGame game = new TestGame();
    final Energy energy = Platform.energy();
    final class_2338 at = new class_2338(1, 0, 0);

    /**
     * Capacity 1000, the given insert and extract limits per call, and a no-op change callback.
     */
    static EnergyStore store(long in, long out) {
        return new EnergyStore(1000, in, out, () -> { });
    }

    @Test
    void pushesIntoTheNeighbourThroughItsLookups() {
        TestHost host = TestHost.at(game.world, at);
        EnergyStore source = store(0, 80);
        source.generate(500);
        // The source's extract limit of 80 caps the 300 asked; the host refuses energy through the
        // down side, so that push moves 0.
        assertEquals(80, energy.pushToBlock(game.world, at, class_2350.field_11039, source, 300));
        assertEquals(0, energy.pushToBlock(game.world, at, class_2350.field_11033, source, 300));
        assertEquals(80, host.energy.getAmount());
        // 500 generated minus the 80 pushed.
        assertEquals(420, source.getAmount());

        try (Transaction tx = Transaction.openOuter()) {
            // The item lookup at the same position reaches the host's insert-only items; 100 gems
            // fit in slot 0, whose limit is 256.
            ItemStorage.SIDED.find(game.world, at, class_2350.field_11036)
                    .insert(ItemVariant.of(new class_1799(TestHost.GEM)), 100, tx);
            tx.commit();
        }
        assertEquals(100, host.items.method_5438(0).method_7947());
    }

    @Test
    void dischargesTheBatteryInItsSlot() {
        class_1277 slots = new class_1277(2);
        slots.method_5447(0, TestHost.charged(500));
        slots.method_5447(1, new class_1799(TestHost.GEM));
        EnergyStore target = store(100, 0);
        assertTrue(energy.isBattery(slots.method_5438(0)));
        assertFalse(energy.isBattery(slots.method_5438(1)));
        // The target's insert limit of 100 caps the 300 asked, taking the battery from 500 to 400;
        // a gem is not a battery and gives 0.
        assertEquals(100, energy.dischargeItem(slots, 0, target, 300));
        assertEquals(0, energy.dischargeItem(slots, 1, target, 300));
        assertEquals(400, TestHost.charge(slots.method_5438(0)));
        assertEquals(100, target.getAmount());
    }

    @Test
    void transactionsRollBackEveryFilledMemberOfAGroup() {
        Group members = new Group();
        EnergyStore a = members.a, b = members.b;
        EnergyStorage group = FabricEnergyStorages.of(members);
        try (Transaction tx = Transaction.openOuter()) {
            // The group fills a up to its insert limit of 100 and b with the other 50.
            assertEquals(150, group.insert(150, tx));
            assertEquals(50, b.getAmount());
        }
        // The transaction closed without commit, so both stores were rolled back.
        assertEquals(0, a.getAmount() + b.getAmount());
        try (Transaction tx = Transaction.openOuter()) {
            group.insert(150, tx);
            tx.commit();
        }
        assertEquals(100, a.getAmount());
        assertEquals(50, b.getAmount());
        // Bare is neither an EnergyStore nor an EnergyGroup and is refused.
        assertThrows(IllegalArgumentException.class, () -> FabricEnergyStorages.of(new Bare()));
        int[] changes = {0};
        EnergyStorage counted = FabricEnergyStorages.of(new EnergyStore(100, 100, 100, () -> changes[0]++));
        try (Transaction tx = Transaction.openOuter()) {
            counted.insert(60, tx);
        }
        assertEquals(2, changes[0]); // the insert, then its rollback
    }

    static class Bare implements EnergyAccess {
        public long getAmount() { return 0; }
        public long getCapacity() { return 0; }
        public long insert(long amount, boolean simulate) { return 0; }
        public long extract(long amount, boolean simulate) { return 0; }
    }

    /** Fills a, then b with the rest. */
    static class Group extends Bare implements EnergyGroup {
        final EnergyStore a = store(100, 100), b = store(100, 100);

        /**
         * Gives a the whole amount and b what a did not take: 150 puts 100 in a and 50 in b.
         */
        public long fill(long amount, StoreInserter inserter) {
            long done = inserter.insert(a, amount);
            return done + inserter.insert(b, amount - done);
        }
    }
}
