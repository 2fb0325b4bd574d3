package pellaren.openmodularturrets.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

import pellaren.omlib.client.compat.ClientCompat;
import pellaren.omlib.client.compat.ClientNetworkCompat;
import pellaren.omlib.client.screen.LargeStackScreen;
import pellaren.omlib.client.screen.TrustScreen;
import pellaren.omlib.network.CamoPackets;
import pellaren.omlib.network.OMLibPackets;
import pellaren.openmodularturrets.menu.TurretBaseMenu;

/**
 * The turret base's screen: its ammo and module slots, its energy, and buttons that open its
 * camo screen and its trust screen.
 */
@Environment(EnvType.CLIENT)
public class TurretBaseScreen extends LargeStackScreen<TurretBaseMenu> {
    private static final int LABEL_COLOR = 0xFF404040;

    public TurretBaseScreen(TurretBaseMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }

    @Override
    protected void method_25426() {
        // The camo button asks the server to open the camo menu; the trust button opens its screen
        // on the client alone. With a screen width of 176 the camo button starts at left + 98 and
        // ends 8 inside the right edge, and the trust button starts 2 past that edge.
        super.method_25426();
        // Coming back from the camo screen keeps the pointer where it was there.
        ClientCompat.restoreCursor();
        // Right of the module row.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.openmodularturrets.camouflage"),
                        button -> ClientNetworkCompat.sendToServer(OMLibPackets.OPEN_CAMO_MENU,
                                new CamoPackets.OpenMenu(field_2797.getPos())))
                .method_46434(field_2776 + field_2792 - 8 - 70, field_2800 + TurretBaseMenu.MODULE_Y - 2, 70, 20)
                .method_46431());
        // Beside it, just outside the panel: the module row fills the room to its left.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.openmodularturrets.trust"),
                        button -> field_22787.method_1507(new TrustScreen(field_2797.getPos())))
                .method_46434(field_2776 + field_2792 + 2, field_2800 + TurretBaseMenu.MODULE_Y - 2, 40, 20)
                .method_46431());
    }

    @Override
    public void method_25432() {
        // Stored as this screen goes away, so restoreCursor in init can put the pointer back on
        // return.
        ClientCompat.rememberCursor();
        super.method_25432();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn first, so everything super and the call below draw lands on top
        // of it.
        ClientCompat.renderContainerBackground(this, context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        // Called after super, so it draws above everything super drew.
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        super.method_2388(context, mouseX, mouseY);
        // Between the ammo and the module rows.
        context.method_51439(field_22793, class_2561.method_43469("gui.openmodularturrets.energy",
                field_2797.getEnergy(), field_2797.getEnergyCapacity()), 8, 37, LABEL_COLOR, false);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Only the panel and slot frames; unlike the generator, there is no bar.
        Panels.draw(context, field_2797, field_2776, field_2800, field_2792, field_2779);
    }
}
