/*
 * Drives a turret base through a live client and server harness: claiming it, trusting players by
 * packet and through the trust screen, setting camouflage, light and trap on the camo screen,
 * rendering its menu, and a save and load round trip. Packets leave the client as the player who
 * joined last, so tests call join again before sending as a different player. Buttons are found by
 * label, which ties these tests to the screens' translation keys.
 */
package pellaren.openmodularturrets;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pellaren.omlib.client.compat.ClientNetworkCompat;
import pellaren.omlib.client.screen.TrustScreen;
import pellaren.omlib.compat.network.PacketType;
import pellaren.omlib.core.camo.CamoLight;
import pellaren.omlib.core.security.AccessLevel;
import pellaren.omlib.menu.CamoMenu;
import pellaren.omlib.network.CamoPackets;
import pellaren.omlib.network.OMLibPackets;
import pellaren.omlib.network.TrustPackets;
import pellaren.omlib.security.PlayerAdapter;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.menu.TurretBaseMenu;
import pellaren.openmodularturrets.network.ConcealTurretsPacket;
import pellaren.openmodularturrets.network.OMTPackets;
import pellaren.openmodularturrets.registry.ModBlocks;
import pellaren.openmodularturrets.registry.ModItems;

import static pellaren.openmodularturrets.core.turret.TurretType.MACHINE_GUN_TURRET;

/** Job 4: the turret base as omlib's host, reached by placing, clicking, packets and the camo screen. */
class BaseHostJobTest {
    /**
     * A new harness each test, since JUnit makes a fresh instance for every test method.
     */
    final TurretsGame t = new TurretsGame();
    final class_2338 pos = new class_2338(0, 0, 5);
    final class_310 client = class_310.method_1551();

    @AfterEach
    void leave() {
        // Ends the session each test joined, so no player or world carries over into the next
        // test.
        t.game.disconnect();
    }

    static <T> void send(PacketType<T> type, T packet) {
        // Sent from the client, so the server handles it for whichever player joined last.
        ClientNetworkCompat.sendToServer(type, packet);
    }

    static String lastKey(class_1657 player) {
        // Fails if the player has no messages yet, or if the last one is not a class_5250 with a
        // key.
        return ((class_5250) player.messages.get(player.messages.size() - 1)).getKey();
    }

    boolean concealed(class_2350 side) {
        // Reads CONCEALED on the block beside the base, so a turret must stand on that side.
        return t.world.method_8320(pos.method_10093(side)).method_11654(TurretBlock.CONCEALED);
    }

    /** Presses the shown screen's button labelled {@code key}, or with that literal text. */
    class_4185 press(String key) {
        // Matches by translation key or by literal text, such as "+"; orElseThrow fails the test
        // when no button matches.
        class_4185 button = (class_4185) client.field_1755.method_25396().stream().filter(widget -> widget instanceof class_4185 b
                && b.method_25369() instanceof class_5250 label && (key.equals(label.getKey()) || key.equals(label.getString())))
                .findFirst().orElseThrow();
        button.method_25306();
        return button;
    }

    @Test
    void baseIsOwnedTrustedCamouflagedConcealedOpenedAndSaved() {
        // The owner joins and so sends the packets below, while Bob exists only on the server.
        class_3222 owner = t.game.join("Owner", false);
        class_3222 bob = t.game.player("Bob", false);
        TurretBaseBlockEntity base = t.base(4, owner, pos);
        assertEquals(PlayerAdapter.identity(owner), base.getOwner());
        TurretsGame.use(bob, pos);
        // An untrusted player's use opens no menu.
        assertNull(bob.field_7512);
        send(OMLibPackets.ADD_TRUSTED_PLAYER, new TrustPackets.Add(pos, "Bob"));
        // Access level 1 is enough, since Bob's next use opens the base's menu.
        send(OMLibPackets.CHANGE_ACCESS_LEVEL, new TrustPackets.ChangeAccess(pos, bob.method_5667(), 1));
        TurretsGame.use(bob, pos);
        assertInstanceOf(TurretBaseMenu.class, bob.field_7512);

        // Through the owner's screens: the base's camouflage button, the camo menu, its trap toggle, back.
        TurretsGame.turret(owner, MACHINE_GUN_TURRET, pos, class_2350.field_11036);
        TurretsGame.use(owner, pos);
        press("gui.openmodularturrets.camouflage");
        // The camo screen shows exactly two class_357 widgets.
        assertEquals(2, client.field_1755.method_25396().stream().filter(class_357.class::isInstance).count());
        class_2248 disguise = ModBlocks.INVENTORY_EXPANDERS.get(0);
        CamoMenu camo = assertInstanceOf(CamoMenu.class, owner.field_7512);
        camo.method_34254(new class_1799(disguise));
        // Clicking the phantom slot while holding the disguise is what sets the base's camo, as
        // checked at the end.
        camo.method_7593(CamoMenu.PHANTOM_SLOT, 0, class_1713.field_7790, owner);
        send(OMLibPackets.CAMO_LIGHT, new CamoPackets.SetLight(pos, 7, 3));
        class_2680 lit = client.field_1687.method_8320(pos);
        // The light values 7 and 3 must reach the client's copy of the base's block state.
        assertEquals(List.of(7, 3), List.of(lit.method_26213(), lit.method_26193(client.field_1687, pos)));
        // The trap starts off; pressing it conceals the turret on top and flips the label to the
        // "on" key.
        class_4185 trap = press("gui.openmodularturrets.trap.off");
        assertTrue(concealed(class_2350.field_11036));
        assertEquals("gui.openmodularturrets.trap.on", ((class_5250) trap.method_25369()).getKey());
        press("gui.omlib.back");
        assertInstanceOf(TurretBaseMenu.class, owner.field_7512);
        assertEquals(List.of(disguise.method_9564(), new CamoLight(7, 3)), List.of(base.getCamo(), base.getLight()));

        // The ammo and module slots hold the values later compared by saved: 200 grenades, and one
        // damage amp at index AMMO_SLOTS, the first module slot.
        base.method_5447(0, new class_1799(ModItems.AMMO_GRENADE, 200));
        base.method_5447(TurretBaseBlockEntity.AMMO_SLOTS, new class_1799(ModItems.DAMAGE_AMP_MODULE));
        base.getEnergy().generate(1234);
        base.getLogic().increaseKillCounter();
        base.getLogic().increasePlayerKillCounter();
        // After one tick the rendered menu must show the 1234 generated against the tier 4
        // capacity of 40000.
        t.game.tick(1);
        class_332 context = new class_332(427, 240);
        client.field_1755.method_25394(context, 0, 0, 0);
        assertTrue(context.texts.contains("Energy: 1234 / 40000"), context.texts.toString());
        var loaded = new TurretBaseBlockEntity(pos, base.method_11010());
        // Loads a fresh entity from the base's saved data; equal saved strings mean every listed
        // field survived.
        loaded.method_58690(base.method_38242(null), null);
        assertEquals(saved(base), saved(loaded));
    }

    @Test
    void theOwnerTrustsStepsRemovesAndDisownsThroughTheTrustScreen() {
        class_3222 owner = t.game.join("Owner", false);
        class_3222 bob = t.game.player("Bob", false);
        TurretBaseBlockEntity base = t.base(1, owner, pos);
        TurretsGame.use(owner, pos);
        press("gui.openmodularturrets.trust");
        press("gui.omlib.trust.add");
        // With the name field still empty, adding reports that no player was found.
        assertEquals("message.omlib.player_not_found", lastKey(owner));
        ((class_342) client.field_1755.method_25396().get(0)).method_1852("Bob");
        press("gui.omlib.trust.add");
        client.method_1574();
        // One press of "+" raises Bob to OPEN_GUI.
        press("+");
        assertEquals(AccessLevel.OPEN_GUI, base.getTrustManager().getTrustedPlayer(bob.method_5667()).orElseThrow().getAccessLevel());
        client.method_1574();
        // Removing Bob's row leaves the trust list empty.
        press("gui.omlib.trust.remove");
        assertEquals(List.of(), base.getTrustManager().getTrustedPlayers());
        press("gui.omlib.disown");
        press("gui.yes");
        // Disowning needs the confirmation press, after which the base has no owner.
        assertNull(base.getOwner());
    }

    @Test
    void trustRowsScrollWhenTheyDoNotFit() {
        class_3222 owner = t.game.join("Owner", false);
        TurretBaseBlockEntity base = t.base(1, owner, pos);
        // Six trusted players make more rows than the screen shows at once.
        for (String name : List.of("A", "B", "C", "D", "E", "F")) {
            t.game.player(name, false);
            send(OMLibPackets.ADD_TRUSTED_PLAYER, new TrustPackets.Add(pos, name));
        }
        client.method_1507(new TrustScreen(pos));
        // One scroll step moves the list down one row, so the first remove button is B's, and A, C
        // to F stay.
        client.field_1755.method_25401(0, 0, 0, -1);
        press("gui.omlib.trust.remove");
        assertEquals(List.of("A", "C", "D", "E", "F"), base.getTrustManager().getTrustedPlayers().stream().map(e -> e.getName()).toList());
    }

    /** Owner, trust list, camo, light, ammo count, module level, energy, kills and player kills. */
    static String saved(TurretBaseBlockEntity b) {
        // Joins the listed fields into one string, so a single equality checks them all.
        return List.of(b.getOwner(), b.getTrustManager().getTrustedPlayers().stream().map(e -> e.getName() + e.getAccessLevel()).toList(),
                b.getCamo(), b.getLight(), b.method_5438(0).method_7947(), b.getLogic().getDamageAmpLevel(),
                b.getEnergy().getAmount(), b.getLogic().getKills(), b.getLogic().getPlayerKills()).toString();
    }

    @Test
    void firstClickClaimsAndOnlyThoseWhoMaySetTheCamoConcealTheBasesOwnTurrets() {
        class_3222 owner = t.game.player("Owner", false);
        t.world.method_8501(pos, ModBlocks.TURRET_BASES.get(0).method_9564());
        // The first use on an unowned base claims it and opens nothing; the second use opens the
        // menu.
        TurretsGame.use(owner, pos);
        assertNull(owner.field_7512);
        TurretsGame.use(owner, pos);
        assertInstanceOf(TurretBaseMenu.class, owner.field_7512);
        // Two blocks east, so the turret placed on its west side sits directly east of pos but
        // belongs to the other base.
        class_2338 other = pos.method_10093(class_2350.field_11034).method_10093(class_2350.field_11034);
        t.base(1, owner, other);
        TurretsGame.turret(owner, MACHINE_GUN_TURRET, pos, class_2350.field_11036);
        TurretsGame.turret(owner, MACHINE_GUN_TURRET, other, class_2350.field_11039);
        class_3222 eve = t.game.join("Eve", false);
        // Eve, the last to join, may not set the camo, so nothing is concealed and she gets
        // no_permission.
        send(OMTPackets.CONCEAL_TURRETS, new ConcealTurretsPacket(pos, true));
        assertFalse(concealed(class_2350.field_11036));
        assertEquals("message.omlib.no_permission", lastKey(eve));
        t.game.join("Owner", false);
        send(OMTPackets.CONCEAL_TURRETS, new ConcealTurretsPacket(pos, true));
        send(OMLibPackets.CAMO_LIGHT, new CamoPackets.SetLight(pos, 7, 3));
        assertTrue(concealed(class_2350.field_11036));
        // Only turrets attached to the base at pos are concealed; the one east of it stays
        // visible.
        assertFalse(concealed(class_2350.field_11034));
        // The light request sent right after leaves the base's light at CamoLight.DEFAULT.
        assertEquals(CamoLight.DEFAULT, ((TurretBaseBlockEntity) t.world.method_8321(pos)).getLight());
        // A game master's sneaking wand use on a turret resets the base it sits on.
        class_3222 master = t.game.player("Master", true);
        master.method_31549().field_7477 = true;
        master.method_6122(class_1268.field_5808, new class_1799(ModItems.OWNERSHIP_WAND));
        master.method_5660(true);
        TurretsGame.use(master, pos.method_10093(class_2350.field_11036));
        assertNull(((TurretBaseBlockEntity) t.world.method_8321(pos)).getOwner());
    }
}
