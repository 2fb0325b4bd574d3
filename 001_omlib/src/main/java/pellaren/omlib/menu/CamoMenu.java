package pellaren.omlib.menu;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import pellaren.omlib.camo.CamoHost;
import pellaren.omlib.registry.ModMenus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The camouflage screen: the player's inventory plus a single phantom slot showing the
 * disguise. Clicking a stack onto the phantom slot or shift-clicking an inventory stack sets
 * the disguise; the host's rules decide which stacks are valid.
 */
public class CamoMenu extends class_1703 {

    /** Maximum squared distance between the player and the host. */
    private static final double MAX_DISTANCE_SQR = 8.0 * 8.0;

    /** Menu slot index of the phantom disguise slot. */
    public static final int PHANTOM_SLOT = 36;

    public static final int PHANTOM_X = 80;
    public static final int PHANTOM_Y = 22;
    /**
     * Main inventory plus hotbar; the phantom slot is added right after them, which is why its
     * index is 36.
     */
    private static final int INVENTORY_SLOTS = 36;

    private final class_2338 pos;
    private final boolean showLight;
    /** Server side only; the client has no host. */
    @Nullable
    private final CamoHost host;
    /** The disguise item, mirrored to the client through the phantom slot. */
    private final class_1277 display = new class_1277(1);

    /** Client side: the host at the synced position. */
    public static CamoMenu client(int containerId, class_1661 inventory, class_2338 pos) {
        // The client has no host reference, so it looks up the block entity at the synced position
        // only to decide the layout.
        CamoHost host = inventory.field_7546.method_37908().method_8321(pos) instanceof CamoHost found ? found : null;
        // The light state must be the same on both sides, or the slot positions differ between
        // client and server.
        return new CamoMenu(containerId, inventory, pos, null, host != null && host.supportsLight());
    }

    /** Server side: backed by the host itself. */
    public static CamoMenu server(int containerId, class_1661 inventory, CamoHost host) {
        CamoMenu menu = new CamoMenu(containerId, inventory, host.getBlockPos(), host, host.supportsLight());
        // Shows the current disguise as soon as the menu opens, before any click.
        menu.display.method_5447(0, host.disguiseRules().itemFor(host.getCamo()));
        return menu;
    }

    private CamoMenu(int containerId, class_1661 inventory, class_2338 pos, @Nullable CamoHost host,
                     boolean showLight) {
        super(ModMenus.CAMO, containerId);
        this.pos = pos;
        this.host = host;
        this.showLight = showLight;

        // Slot positions shift down by 44 when the light controls are shown, so both sides must
        // agree on showLight.
        int inventoryTop = inventoryTop(showLight);
        // Main inventory.
        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                this.method_7621(new class_1735(inventory, 9 + x + y * 9,
                        8 + x * 18, inventoryTop + y * 18));
            }
        }
        // Hotbar.
        for (int x = 0; x < 9; ++x) {
            this.method_7621(new class_1735(inventory, x, 8 + x * 18, inventoryTop + 58));
        }
        // The display slot: takes nothing in or out, the disguise crosses it in clicks only.
        this.method_7621(new class_1735(display, 0, PHANTOM_X, PHANTOM_Y) {
            @Override
            public boolean method_7680(@NotNull class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(@NotNull class_1657 player) {
                return false;
            }
        });
    }

    /** Top of the inventory grid; lower when the light controls are shown. */
    public static int inventoryTop(boolean showLight) {
        // Example: with light controls the grid starts at 106, so the GUI is 106 + 82 = 188 high;
        // without, 62 + 82 = 144.
        return showLight ? 106 : 62;
    }

    /** Total GUI height for the given light state. */
    public static int imageHeight(boolean showLight) {
        return inventoryTop(showLight) + 82;
    }

    public class_2338 getPos() {
        return pos;
    }

    public boolean showsLight() {
        return showLight;
    }

    /**
     * Clicks on the phantom slot set the disguise from the carried stack instead of moving
     * items; other clicks behave as usual.
     */
    @Override
    public void method_7593(int slotId, int button, @NotNull class_1713 clickType,
                            @NotNull class_1657 player) {
        // Every click on the phantom slot is consumed here, so no item is ever moved into or out
        // of it.
        if (slotId == PHANTOM_SLOT) {
            // Only a plain pickup click on the server changes the disguise; the client never
            // touches the host.
            if (player instanceof class_3222 serverPlayer
                    && clickType == class_1713.field_7790) {
                setDisguiseFrom(serverPlayer, this.method_34255());
            }
            return;
        }
        super.method_7593(slotId, button, clickType, player);
    }

    /** Shift-click sets the disguise from the clicked stack; the stack itself never moves. */
    @Override
    public @NotNull class_1799 method_7601(@NotNull class_1657 player, int index) {
        // Indexes 0 to 35 are the player inventory slots; shift-clicking the phantom slot itself
        // does nothing.
        if (index >= 0 && index < INVENTORY_SLOTS && player instanceof class_3222 serverPlayer) {
            setDisguiseFrom(serverPlayer, this.field_7761.get(index).method_7677());
        }
        // Returning empty ends the shift-click loop at once, since the clicked stack is never
        // moved.
        return class_1799.field_8037;
    }

    private void setDisguiseFrom(class_3222 player, class_1799 stack) {
        if (host == null || host.isRemoved()) {
            return;
        }
        if (!host.canSetCamo(player)) {
            player.method_43496(class_2561.method_43471("message.omlib.not_owner"));
            return;
        }
        // An empty stack clears the disguise; a non-empty stack the rules reject leaves the camo
        // unchanged.
        class_2680 disguise = stack.method_7960() ? null : host.disguiseRules().disguiseFor(stack);
        if (!stack.method_7960() && disguise == null) {
            player.method_43496(host.disguiseRules().invalidMessage());
            return;
        }
        host.setCamo(disguise);
        // Mirror the new disguise in the phantom slot.
        this.display.method_5447(0, host.disguiseRules().itemFor(disguise));
    }

    @Override
    public boolean method_7597(@NotNull class_1657 player) {
        // On the client there is no host, so validity is decided by the server only.
        if (host == null) {
            return true;
        }
        // Valid while the host exists, the player is in range and may change the camo or light.
        return !host.isRemoved()
                && player.method_5707(class_243.method_24953(pos)) < MAX_DISTANCE_SQR
                && (host.canSetCamo(player) || host.canChangeLight(player));
    }
}
