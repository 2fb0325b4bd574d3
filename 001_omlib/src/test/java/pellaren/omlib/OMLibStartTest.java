/*
 * Checks that omlib's entrypoints, run once by TestGame, register the config-sync packet for a
 * joined player, the camo menu and its screen, block-use routing to an InteractiveBlock, and camo
 * models for CamoBlock blocks, including a block registered after they ran.
 */
package pellaren.omlib;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

import pellaren.omlib.block.InteractiveBlock;
import pellaren.omlib.camo.CamoBlock;
import pellaren.omlib.client.platform.fabric.FabricCamoModel;
import pellaren.omlib.client.screen.CamoScreen;
import pellaren.omlib.menu.CamoMenu;
import pellaren.omlib.network.OMLibPackets;
import pellaren.omlib.registry.ModMenus;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OMLibStartTest {
    /** A block a mod would add: it takes clicks and camouflage. */
    static class Box extends class_2248 implements InteractiveBlock, CamoBlock {
        Box() {
            super(class_4970.class_2251.method_9637());
        }

        @Override
        protected MapCodec<? extends class_2248> method_53969() {
            return null;
        }

        @Override
        public class_1269 onUse(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand,
                                class_3965 hit) {
            // A fixed result, which the use-callback assertion below expects back.
            return class_1269.field_5812;
        }
    }

    private final TestGame game = new TestGame();

    @AfterEach
    void leave() {
        game.disconnect();
    }

    @Test
    void theEntrypointsRegisterPacketsMenuScreenBlockUseAndCamoModels() {
        class_3222 player = game.join("Alex", false);
        assertTrue(ServerPlayNetworking.canSend(player, OMLibPackets.CONFIG_SYNC.payloadType()));
        assertSame(ModMenus.CAMO, class_7923.field_41187.method_10223(OMLib.id("camo")));

        // Registered after startup, yet the checks below find its use hook and camo model.
        Box box = class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("omlib_test", "start_box"), new Box());
        class_2338 pos = new class_2338(1, 0, 0);
        game.world.method_8501(pos, box.method_9564());
        // A hit at the block's centre reaches Box.onUse through the use-block event.
        assertEquals(class_1269.field_5812, UseBlockCallback.EVENT.invoker().interact(player, game.world,
                class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false)));

        class_310 client = class_310.method_1551();
        assertInstanceOf(FabricCamoModel.class, client.method_1541().method_3349(box.method_9564()));
        // Other blocks, such as air, keep their usual models.
        assertFalse(client.method_1541().method_3349(class_2246.field_10124.method_9564()) instanceof FabricCamoModel);
        CamoMenu menu = CamoMenu.client(1, client.field_1724.method_31548(), pos);
        // The screen factory for the camo menu type yields a CamoScreen.
        assertInstanceOf(CamoScreen.class, class_3929.open(ModMenus.CAMO, menu, client, class_2561.method_43470("")));
    }
}
