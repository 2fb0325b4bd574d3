package pellaren.openmodularturrets.client.screen;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

import pellaren.omlib.camo.CamoHost;
import pellaren.omlib.client.compat.ClientNetworkCompat;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.network.ConcealTurretsPacket;
import pellaren.openmodularturrets.network.OMTPackets;

/**
 * The turret base's addition to the camo screen: a trap toggle that conceals the base's turrets,
 * so the disguised base shows nothing of what it carries.
 */
@Environment(EnvType.CLIENT)
public final class TrapCamoExtras {
    /**
     * Button width. With a screen width of 176, the button's x is left + 118: 8 pixels in from the
     * right edge, 4 below the top, 14 tall.
     */
    private static final int WIDTH = 50;

    private TrapCamoExtras() {
    }

    public static void addWidgets(CamoHost host, class_2338 pos, int left, int top, int width,
                                  Consumer<class_339> adder) {
        // Only turret bases get the toggle; any other camo host adds nothing.
        if (!(host instanceof TurretBaseBlockEntity)) {
            return;
        }
        // Held here rather than read back from the world, since the turrets' new state arrives
        // from the server only after the click.
        boolean[] concealed = {concealed(pos)};
        // Above the back button, in the title row's right end.
        adder.accept(class_4185.method_46430(label(concealed[0]), button -> {
                    // Flipped locally before sending, so repeated clicks alternate before the
                    // server's update arrives.
                    concealed[0] = !concealed[0];
                    ClientNetworkCompat.sendToServer(OMTPackets.CONCEAL_TURRETS,
                            new ConcealTurretsPacket(pos, concealed[0]));
                    button.method_25355(label(concealed[0]));
                })
                .method_46434(left + width - 8 - WIDTH, top + 4, WIDTH, 14)
                .method_46436(class_7919.method_47407(class_2561.method_43471("tooltip.openmodularturrets.trap")))
                .method_46431());
    }

    /** Whether any turret on the base at {@code pos} is concealed, as the client world shows it. */
    private static boolean concealed(class_2338 pos) {
        // Read from the client world, so it reflects what the server last sent.
        class_1937 level = class_310.method_1551().field_1687;
        // Checks all six neighbours. A turret counts only if it is attached on that side, so a
        // turret merely beside the base is ignored.
        for (class_2350 side : class_2350.values()) {
            class_2680 state = level.method_8320(pos.method_10093(side));
            // One concealed turret is enough for the whole base to read as on.
            if (TurretBlock.attached(state, side) && state.method_11654(TurretBlock.CONCEALED)) {
                return true;
            }
        }
        return false;
    }

    private static class_2561 label(boolean concealed) {
        return class_2561.method_43471("gui.openmodularturrets.trap." + (concealed ? "on" : "off"));
    }
}
