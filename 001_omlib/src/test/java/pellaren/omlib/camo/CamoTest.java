/*
 * Drives camouflage end to end: a test host with a Host block entity is placed at POS, a player
 * joins, and packets sent through ClientPlayNetworking reach the handlers that open CamoMenu, set
 * the light or go back. The menu test moves stacks into the phantom slot to set, refuse and clear
 * the disguise. It then loads the saved tag into a fresh Host and counts and colours the model's
 * quads. RULES refuses only GLASS, and Host gates camo and light changes on method_5687(2); the
 * refusal test covers a player without that, a host without light support and a player moved away.
 */
package pellaren.omlib.camo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.renderer.RecordingRenderContext;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

import pellaren.omlib.TestGame;
import pellaren.omlib.compat.CompatBlockEntity;
import pellaren.omlib.compat.network.PacketType;
import pellaren.omlib.core.camo.CamoLight;
import pellaren.omlib.menu.CamoMenu;
import pellaren.omlib.network.CamoPackets;
import pellaren.omlib.network.OMLibPackets;

/** Job 7: camouflage through the packets, the menu, the saved data and the client model. */
class CamoTest {
    /** A camo host block whose overlay is tint index 0. */
    static final class HostBlock extends class_2248 implements class_2343, CamoBlock {
        HostBlock() { super(class_4970.class_2251.method_9637()); }
        public class_2586 method_10123(class_2338 pos, class_2680 state) { return new Host(pos, state); }
        /**
         * Tint index 0 is the value the model test expects on the host's own six overlay quads.
         */
        public int overlayTintIndex() { return 0; }
    }

    /** Lets operators in; keeps its disguise in a CamoData, which is also its render data. */
    static final class Host extends CompatBlockEntity implements CamoHost {
        /**
         * "Camo" is the tag key read and written, and RULES::isValidDisguise is the filter that
         * makes read drop a glass disguise.
         */
        final CamoData data = new CamoData("Camo", RULES::isValidDisguise);
        CamoLight light = CamoLight.DEFAULT;
        /**
         * Starts true; the refusal test sets it false so a permitted SetLight is still ignored.
         */
        boolean lights = true;
        /**
         * Records the player passed to openParentMenu, so the Back packet's effect can be checked.
         */
        class_3222 parentOpenedFor;

        Host(class_2338 pos, class_2680 state) { super(null, pos, state); }
        protected void readData(class_2487 tag, class_7225.class_7874 registries) { data.read(tag); }
        protected void writeData(class_2487 tag, class_7225.class_7874 registries) { data.write(tag); }
        /**
         * The disguise state itself is the render data, so the model draws whatever data holds, or
         * no disguise when it is null.
         */
        protected Object renderData() { return data.get(); }
        public boolean isRemoved() { return method_11015(); }
        public class_2680 getCamo() { return data.get(); }
        public void setCamo(class_2680 state) { data.set(state); }
        public DisguiseRules disguiseRules() { return RULES; }
        public boolean isCamoEnabled() { return true; }
        public boolean supportsLight() { return lights; }
        public CamoLight getLight() { return light; }
        public void setLight(CamoLight light) { this.light = light; }
        public boolean canSeeThroughCamo(class_1657 player) { return true; }
        /**
         * The same permission check as canChangeLight, so one player either may change both or
         * neither.
         */
        public boolean canSetCamo(class_1657 player) { return player.method_5687(2); }
        public boolean canChangeLight(class_1657 player) { return player.method_5687(2); }
        public boolean hasParentMenu() { return true; }
        public void openParentMenu(class_3222 player) { parentOpenedFor = player; }
    }

    /**
     * LEAVES and GLASS pass null, so reg substitutes a plain class_2248 for each.
     */
    static final class_2248 HOST = reg("camo_host", new HostBlock()), LEAVES = reg("leaves", null),
            GLASS = reg("glass", null);
    static final class_1792 LEAVES_ITEM = new class_1747(LEAVES, new class_1792.class_1793()),
            GLASS_ITEM = new class_1747(GLASS, new class_1792.class_1793());
    /**
     * Every state is a valid disguise except those of GLASS.
     */
    static final DisguiseRules RULES = state -> !state.method_27852(GLASS);
    static final class_2338 POS = new class_2338(1, 0, 1);
    static final class_1713 PICKUP = class_1713.field_7790;

    static {
        // Fixed colours let the quad check tell the sources apart: the disguise quads come back as
        // 0xFF336699, while the host's overlay quads carry colour -1 with tint index 0, not this
        // provider's colour.
        class_310.method_1551().method_1505().method_1690((state, view, pos, tint) -> 0x336699, LEAVES);
        class_310.method_1551().method_1505().method_1690((state, view, pos, tint) -> 0xFF0000, HOST);
    }

    static class_2248 reg(String name, class_2248 block) {
        // A null block is replaced by a plain class_2248, so each name is still registered.
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("omlibtest", name),
                block != null ? block : new class_2248(class_4970.class_2251.method_9637()));
    }

    static <T> void send(PacketType<T> type, T packet) {
        // Wraps the payload with its PacketType and sends it from the client side, so it goes
        // through the same server handlers a real client would reach.
        ClientPlayNetworking.send(type.wrap(packet));
    }

    static Host place(TestGame game) {
        game.world.method_8501(POS, HOST.method_9564());
        return (Host) game.world.method_8321(POS);
    }

    static List<RecordingRenderContext.Quad> quads(TestGame game) {
        // Emits the quads for HOST's default state at POS, so the count reflects the disguise and
        // overlay held by the entity there.
        return class_310.method_1551().method_1541().emitBlockQuads(game.world, HOST.method_9564(), POS);
    }

    static String lastKey(class_1657 player) {
        return ((class_5250) player.messages.get(player.messages.size() - 1)).getKey();
    }

    @Test
    void menuSetsTheDisguiseLightAndBackAndTheModelDrawsIt() {
        var game = new TestGame();
        var host = place(game);
        var player = game.join("Op", true);
        assertEquals(6, quads(game).size());
        send(OMLibPackets.OPEN_CAMO_MENU, new CamoPackets.OpenMenu(POS));
        var menu = assertInstanceOf(CamoMenu.class, player.field_7512);
        player.method_31548().method_5447(0, new class_1799(LEAVES_ITEM));
        menu.method_7593(27, 0, class_1713.field_7794, player);
        assertSame(LEAVES.method_9564(), host.getCamo());
        menu.method_34254(new class_1799(GLASS_ITEM));
        menu.method_7593(CamoMenu.PHANTOM_SLOT, 0, PICKUP, player);
        assertEquals("message.omlib.camo_invalid", lastKey(player));
        assertSame(LEAVES.method_9564(), host.getCamo());
        menu.method_34254(class_1799.field_8037);
        menu.method_7593(CamoMenu.PHANTOM_SLOT, 0, PICKUP, player);
        assertNull(host.getCamo());
        menu.method_34254(new class_1799(LEAVES_ITEM));
        menu.method_7593(CamoMenu.PHANTOM_SLOT, 0, PICKUP, player);
        assertSame(LEAVES_ITEM, menu.field_7761.get(CamoMenu.PHANTOM_SLOT).method_7677().method_7909());

        // SetLight(POS, 7, 3) is stored as CamoLight(7, 3).
        send(OMLibPackets.CAMO_LIGHT, new CamoPackets.SetLight(POS, 7, 3));
        assertEquals(new CamoLight(7, 3), host.light);
        send(OMLibPackets.CAMO_BACK, new CamoPackets.Back(POS));
        assertSame(player, host.parentOpenedFor);

        var loaded = new Host(POS, HOST.method_9564());
        // The tag from host.method_38242 is read into a fresh Host by method_58690, proving the
        // disguise survives a save and load.
        loaded.method_58690(host.method_38242(game.server.method_30611()), game.server.method_30611());
        assertSame(LEAVES.method_9564(), loaded.getCamo());

        // The disguise's six faces tinted with its colour, then the host's six overlay faces.
        var quads = quads(game);
        // Six disguise faces plus six overlay faces: 12.
        assertEquals(12, quads.size());
        for (int i = 0; i < 12; i++) {
            // The first six quads carry the leaves colour with full alpha and no tint index; the
            // last six carry colour -1 and keep tint index 0.
            assertEquals(i < 6 ? 0xFF336699 : -1, quads.get(i).color(0));
            assertEquals(i < 6 ? -1 : 0, quads.get(i).colorIndex());
        }
    }

    @Test
    void packetsAreRefusedOutOfReachWithoutPermissionOrLightSupport() {
        var game = new TestGame();
        var host = place(game);
        var player = game.join("Pat", false);
        send(OMLibPackets.OPEN_CAMO_MENU, new CamoPackets.OpenMenu(POS));
        assertNull(player.field_7512);
        send(OMLibPackets.CAMO_LIGHT, new CamoPackets.SetLight(POS, 7, 3));
        assertEquals("message.omlib.no_permission", lastKey(player));
        game.server.method_3760().method_14582(player.method_7334());
        host.lights = false;
        send(OMLibPackets.CAMO_LIGHT, new CamoPackets.SetLight(POS, 7, 3));
        assertEquals(CamoLight.DEFAULT, host.light);
        player.method_5814(10, 0, 1);
        send(OMLibPackets.OPEN_CAMO_MENU, new CamoPackets.OpenMenu(POS));
        assertNull(player.field_7512);
    }

    @Test
    void readDropsAMissingOrRefusedDisguise() {
        var data = new CamoData("Camo", RULES::isValidDisguise);
        var tag = new class_2487();
        tag.method_10566("Camo", class_2512.method_10686(GLASS.method_9564()));
        for (var saved : List.of(tag, new class_2487())) {
            data.set(LEAVES.method_9564());
            assertTrue(data.read(saved));
            assertNull(data.get());
        }
    }
}
