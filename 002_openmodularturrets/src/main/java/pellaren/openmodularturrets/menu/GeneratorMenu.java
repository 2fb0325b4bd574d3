package pellaren.openmodularturrets.menu;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import pellaren.omlib.compat.MenuCompat;
import pellaren.omlib.menu.LongContainerData;
import pellaren.openmodularturrets.blockentity.misc.GeneratorBlockEntity;
import pellaren.openmodularturrets.registry.ModMenus;

/**
 * The generator's menu: its fuel slot, the player's inventory, and the generator's energy and
 * burn time.
 */
public class GeneratorMenu extends BlockMenu {

    /**
     * Position in menu coordinates. A screen that draws the fuel slot must use the same numbers.
     */
    public static final int FUEL_X = 80;
    public static final int FUEL_Y = 53;

    /**
     * Client side: a blank one-slot container and four blank longs, which the server's values fill
     * once synced. The count 4 must match the four suppliers in open.
     */
    public static GeneratorMenu client(int syncId, class_1661 inventory, class_2338 pos) {
        return new GeneratorMenu(syncId, inventory, pos, new class_1277(1), new class_3919(LongContainerData.size(4)));
    }

    /** Opens the generator's menu for {@code player}, titled with the block's name. */
    public static void open(class_3222 player, GeneratorBlockEntity generator) {
        // The supplier order fixes the indexes read below: energy 0, capacity 1, burn time 2, max
        // burn time 3.
        MenuCompat.open(player, generator.method_11010().method_26204().method_9518(), generator.method_11016(),
                (syncId, inventory, menuPlayer) -> new GeneratorMenu(syncId, inventory, generator.method_11016(),
                        generator, new LongContainerData(generator.getEnergy()::getAmount,
                        generator.getEnergy()::getCapacity, generator::getBurnTime, generator::getMaxBurnTime)));
    }

    private GeneratorMenu(int syncId, class_1661 inventory, class_2338 pos, class_1263 container, class_3913 data) {
        super(ModMenus.GENERATOR, syncId, pos, container, data);
        // Added before the player's slots, so the fuel slot is the menu's first slot.
        method_7621(new FilteredSlot(container, 0, FUEL_X, FUEL_Y));
        addPlayerSlots(inventory);
    }

    public long getEnergy() {
        return value(0);
    }

    public long getEnergyCapacity() {
        return value(1);
    }

    /** Ticks left of the fuel burning now. */
    public long getBurnTime() {
        return value(2);
    }

    /** Ticks the fuel burning now lasted in full; 0 before any fuel has burnt. */
    public long getMaxBurnTime() {
        return value(3);
    }
}
