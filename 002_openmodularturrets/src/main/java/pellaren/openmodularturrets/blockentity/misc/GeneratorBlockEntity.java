package pellaren.openmodularturrets.blockentity.misc;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import pellaren.omlib.blockentity.TransferHost;
import pellaren.omlib.compat.nbt.NbtCompat;
import pellaren.omlib.core.energy.EnergyAccess;
import pellaren.omlib.core.energy.EnergyStore;
import pellaren.omlib.inventory.ItemAccess;
import pellaren.omlib.platform.Platform;
import pellaren.openmodularturrets.blockentity.SlottedBlockEntity;
import pellaren.openmodularturrets.registry.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity of the generator: burns furnace fuel from its one slot into its energy store, and
 * pushes that energy into the blocks on every side.
 */
public class GeneratorBlockEntity extends SlottedBlockEntity implements TransferHost {

    /**
     * At 20 a tick, a fuel that burns 1,600 ticks is 32,000 in all, more than one full store.
     */
    private static final long CAPACITY = 20_000;
    private static final long ENERGY_PER_TICK = 20;
    /** The most energy pushed to one side, or drawn out by one neighbour, per tick. */
    private static final long MAX_TRANSFER = 200;

    /** Nothing goes in from outside; neighbours may draw it out. */
    private final EnergyStore energy = new EnergyStore(CAPACITY, 0, MAX_TRANSFER, this::method_5431);
    private int burnTime;
    private int maxBurnTime;

    public GeneratorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.GENERATOR, pos, state, 1);
    }

    public EnergyStore getEnergy() {
        return energy;
    }

    public long getBurnTime() {
        return burnTime;
    }

    public long getMaxBurnTime() {
        return maxBurnTime;
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, GeneratorBlockEntity generator) {
        generator.tick(level, pos);
    }

    private void tick(class_1937 level, class_2338 pos) {
        // A new fuel item is lit only once the last one is out and there is room for its energy.
        if (burnTime == 0 && energy.getFreeSpace() > 0) {
            burn(level);
        }
        if (burnTime > 0) {
            burnTime--;
            energy.generate(ENERGY_PER_TICK);
            // Marked every burning tick so burnTime is saved as it falls.
            method_5431();
        }
        // Pushes every tick to all six neighbours, burning or not. Each neighbour is offered up to
        // 200 through its face toward the generator.
        for (class_2350 side : class_2350.values()) {
            Platform.energy().pushToBlock(level, pos.method_10093(side), side.method_10153(), energy, MAX_TRANSFER);
        }
    }

    private void burn(class_1937 level) {
        class_1799 fuel = items.get(0);
        // An empty slot or a non-fuel gives 0 or less. The item is left where it is.
        int ticks = Platform.fuel().burnTime(level, fuel);
        if (ticks <= 0) {
            return;
        }
        // maxBurnTime keeps the item's full time, so burnTime over maxBurnTime is the share still
        // to burn.
        burnTime = maxBurnTime = ticks;
        // A fuel with a remainder, a lava bucket say, leaves it in the slot once used up.
        class_1799 remainder = Platform.fuel().remainder(fuel);
        fuel.method_7934(1);
        if (fuel.method_7960()) {
            // The remainder goes in only once the stack is used up. A partly used stack keeps the
            // slot.
            items.set(0, remainder);
        }
        method_5431();
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // With no level, nothing counts as fuel and nothing is accepted.
        return field_11863 != null && Platform.fuel().burnTime(field_11863, stack) > 0;
    }

    /** Fuel goes in from every side; nothing comes out. */
    @Override
    public ItemAccess getItemAccess(@Nullable class_2350 direction) {
        // Covers slot 0 only. Insertion follows method_5437, and extraction is always refused.
        return new ItemAccess(this, 0, 1, stack -> method_5437(0, stack), stack -> false);
    }

    @Override
    public EnergyAccess getEnergyAccess(@Nullable class_2350 direction) {
        return energy;
    }

    @Override
    protected void readData(class_2487 tag, class_7225.class_7874 registries) {
        energy.setAmountUnchecked(NbtCompat.getLong(tag, "Energy", 0));
        burnTime = NbtCompat.getInt(tag, "BurnTime", 0);
        maxBurnTime = NbtCompat.getInt(tag, "MaxBurnTime", 0);
        readItems(tag, registries);
    }

    @Override
    protected void writeData(class_2487 tag, class_7225.class_7874 registries) {
        tag.method_10544("Energy", energy.getAmount());
        tag.method_10569("BurnTime", burnTime);
        tag.method_10569("MaxBurnTime", maxBurnTime);
        writeItems(tag, registries);
    }
}
