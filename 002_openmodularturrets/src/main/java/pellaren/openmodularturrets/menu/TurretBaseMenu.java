package pellaren.openmodularturrets.menu;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import pellaren.omlib.compat.MenuCompat;
import pellaren.omlib.menu.LongContainerData;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.registry.ModBlocks;
import pellaren.openmodularturrets.registry.ModMenus;

/**
 * The turret base's menu: its ammo slots in a row, its module slots below them, the player's
 * inventory, and the base's energy.
 */
public class TurretBaseMenu extends BlockMenu {

    /**
     * Rows in menu coordinates. A screen that draws these slots must use the same values.
     */
    public static final int AMMO_Y = 18;
    public static final int MODULE_Y = 48;

    /** Client side: the client's copy of the base gives the slots their limits. */
    public static TurretBaseMenu client(int syncId, class_1661 inventory, class_2338 pos) {
        // May be null, or another kind of block entity, if the client has no turret base at pos.
        class_2586 found = inventory.field_7546.method_37908().method_8321(pos);
        // Without it, an unplaced base of the lowest tier stands in: every tier has the same slots.
        TurretBaseBlockEntity base = found instanceof TurretBaseBlockEntity copy
                ? copy : new TurretBaseBlockEntity(pos, ModBlocks.TURRET_BASES.get(0).method_9564());
        // Two longs, energy and capacity, in the order open supplies them.
        return new TurretBaseMenu(syncId, inventory, base, new class_3919(LongContainerData.size(2)));
    }

    /** Opens the base's menu for {@code player}, titled with the base's name. */
    public static void open(class_3222 player, TurretBaseBlockEntity base) {
        MenuCompat.open(player, base.method_11010().method_26204().method_9518(), base.method_11016(),
                (syncId, inventory, menuPlayer) -> new TurretBaseMenu(syncId, inventory, base,
                        new LongContainerData(base.getEnergy()::getAmount, base.getEnergy()::getCapacity)));
    }

    /**
     * Container indexes: ammo from 0, modules from AMMO_SLOTS on. Columns start at x 8 and are 18
     * apart: 8, 26, 44 and so on.
     */
    private TurretBaseMenu(int syncId, class_1661 inventory, TurretBaseBlockEntity base, class_3913 data) {
        // The base itself is the container, so these slots edit the base's inventory.
        super(ModMenus.TURRET_BASE, syncId, base.method_11016(), base, data);
        for (int i = 0; i < TurretBaseBlockEntity.AMMO_SLOTS; i++) {
            method_7621(new FilteredSlot(base, i, 8 + i * 18, AMMO_Y));
        }
        for (int i = 0; i < TurretBaseBlockEntity.MODULE_SLOTS; i++) {
            method_7621(new FilteredSlot(base, TurretBaseBlockEntity.AMMO_SLOTS + i, 8 + i * 18, MODULE_Y));
        }
        addPlayerSlots(inventory);
    }

    public long getEnergy() {
        return value(0);
    }

    public long getEnergyCapacity() {
        return value(1);
    }
}
