/*
 * A block entity that implements TransferHost, CamoHost and TrustHost for the tests, plus three
 * registered items. Its static block registers the block lookups for its type and an energy
 * storage for the battery item, so the Fabric item and energy lookups reach it through
 * getItemAccess and getEnergyAccess. The camo answers are fixed except the light, its permission
 * flag and the recorded back-out player, which tests read.
 */
package pellaren.omlib;

import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.*;

import pellaren.omlib.blockentity.TransferHost;
import pellaren.omlib.camo.*;
import pellaren.omlib.compat.VersionCompat;
import pellaren.omlib.compat.nbt.NbtCompat;
import pellaren.omlib.core.camo.CamoLight;
import pellaren.omlib.core.energy.*;
import pellaren.omlib.core.security.TrustManager;
import pellaren.omlib.inventory.*;
import pellaren.omlib.platform.fabric.FabricBlockLookups;
import pellaren.omlib.security.*;

import team.reborn.energy.api.EnergyStorage;

/** The caller's host for the energy, item, camo-screen and disown tests, with the items they use. */
public class TestHost extends class_2586 implements TransferHost, CamoHost, TrustHost {
    /**
     * Max stack sizes 1, 64 and 16; Large multiplies all but pearls by four.
     */
    public static final class_1792 BATTERY = item("battery", 1), GEM = item("gem", 64), PEARL = item("pearl", 16);
    public static final class_2591<TestHost> TYPE = VersionCompat.blockEntityType(TestHost::new);

    static {
        // As a calling mod does at its start.
        FabricBlockLookups.register(List.of(TYPE));
        EnergyStorage.ITEM.registerForItems((stack, context) -> new Battery(context), BATTERY);
    }

    public final EnergyStore energy = new EnergyStore(1000, 100, 100, () -> { });
    public final Large items = new Large(4);
    /**
     * The supplier reads the world field when asked, so a host added to a world after construction
     * sees that world.
     */
    final TrustManager trust = new TrustManager(new LevelSecurityEnvironment(() -> field_11863, null), () -> { });
    CamoLight light = CamoLight.DEFAULT;
    boolean mayLight = true;
    class_3222 backedOut;

    TestHost(class_2338 pos, class_2680 state) { super(TYPE, pos, state); }

    /**
     * Built with an air state and added to the given world; calling it on the server and client
     * worlds gives two separate hosts.
     */
    static TestHost at(class_1937 world, class_2338 pos) {
        TestHost host = TYPE.method_11032(pos, class_2246.field_10124.method_9564());
        world.method_8438(host);
        return host;
    }

    private static class_1792 item(String name, int max) {
        return class_2378.method_10230(class_7923.field_41178, VersionCompat.id("testhost", name),
                new class_1792(new class_1792.class_1793().method_7889(max)));
    }

    static class_1799 charged(long energy) {
        class_1799 stack = new class_1799(BATTERY);
        // The charge is a long under "e" in the custom data; charge reads it back, 0 when absent.
        VersionCompat.updateCustomData(stack, tag -> tag.method_10544("e", energy));
        return stack;
    }

    static long charge(class_1799 stack) {
        return NbtCompat.getLong(VersionCompat.getCustomData(stack), "e", 0);
    }

    /**
     * Every side gets the items insert-only.
     */
    public ItemAccess getItemAccess(class_2350 side) { return ItemAccess.insertOnly(items); }
    /** No energy from below. */
    public EnergyAccess getEnergyAccess(class_2350 side) { return side == class_2350.field_11033 ? null : energy; }
    public class_2338 getBlockPos() { return method_11016(); }
    public boolean isRemoved() { return method_11015(); }
    public class_2680 getCamo() { return null; }
    public void setCamo(class_2680 state) { }
    public DisguiseRules disguiseRules() { return state -> true; }
    public boolean isCamoEnabled() { return true; }
    public boolean supportsLight() { return true; }
    public CamoLight getLight() { return light; }
    public void setLight(CamoLight light) { this.light = light; }
    public boolean canSeeThroughCamo(class_1657 player) { return true; }
    public boolean canSetCamo(class_1657 player) { return true; }
    public boolean canChangeLight(class_1657 player) { return mayLight; }
    public boolean hasParentMenu() { return true; }
    public void openParentMenu(class_3222 player) { backedOut = player; }
    public TrustManager getTrustManager() { return trust; }
    public OwnershipSettings ownershipSettings() { return null; }

    /** Four stacks a slot, but only eight pearls; counts its change marks. */
    public static class Large extends class_1277 implements LargeStackContainer {
        int changes;

        Large(int size) { super(size); }
        /**
         * Gems 64 × 4 = 256, batteries 1 × 4 = 4, pearls 8.
         */
        public int getSlotLimit(int slot, class_1799 stack) { return stack.method_31574(PEARL) ? 8 : stack.method_7914() * 4; }
        /**
         * Only counts, so tests can tell whether a transfer was committed.
         */
        public void method_5431() { changes++; }
    }

    /** A battery item giving energy out by swapping a less charged copy into its slot. */
    record Battery(ContainerItemContext context) implements EnergyStorage {
        /**
         * Never takes energy in.
         */
        public long insert(long max, TransactionContext tx) { return 0; }

        public long extract(long max, TransactionContext tx) {
            ItemVariant was = context.getItemVariant();
            // A battery of 500 asked for 300 gives 300 and becomes a copy charged 200.
            long moved = Math.min(max, getAmount());
            class_1799 next = charged(getAmount() - moved);
            // Removing the old stack and inserting the new one must each move exactly one item
            // within the transaction, or nothing is reported moved.
            return moved > 0 && context.mainSlot().extract(was, 1, tx) == 1
                    && context.mainSlot().insert(ItemVariant.of(next), 1, tx) == 1 ? moved : 0;
        }

        /**
         * Read from the slot's current variant, so it follows the swapped copy.
         */
        public long getAmount() { return charge(context.getItemVariant().toStack()); }
        public long getCapacity() { return 1000; }
    }
}
