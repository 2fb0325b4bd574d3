/*
 * Exercises the first-click claim and the ownership wand on one row of hosts and links laid out
 * along x, fed straight through the UseBlockCallback event. Each test draws the row with build
 * from a string of one character per position, clicks positions with click, and reads the row back
 * with owners, which uses the same alphabet so expected strings line up with the input. RULES is
 * one static object handed to every OwnedBlockEntity that TYPE or Host creates, so setUp must
 * reset limit and fake before each test or one test's values would carry into the next.
 */
package pellaren.omlib.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pellaren.omlib.TestGame;
import pellaren.omlib.blockentity.OwnedBlockEntity;
import pellaren.omlib.core.security.PlayerIdentity;
import pellaren.omlib.item.OwnershipWandItem;
import pellaren.omlib.security.OwnedHost;
import pellaren.omlib.security.OwnershipSettings;

/** Jobs 4 and 5: the first-click claim and the ownership wand, on a row of hosts at y 319. */
class OwnershipTest {
    /**
     * Settings stub whose claim limit and fake-player switch are plain mutable fields, so each
     * test can change them; the two other settings are fixed.
     */
    static final class Rules implements OwnershipSettings {
        int limit;
        boolean fake;
        public boolean operatorsCanAccessOwnedBlocks() { return true; }
        public boolean damageTrustedPlayers() { return false; }
        public int claimSpreadLimit() { return limit; }
        public boolean fakePlayersCanClaim() { return fake; }
    }

    /** A block carrying an OwnedBlockEntity. */
    static final class Host extends class_2248 implements class_2343 {
        Host() { super(class_4970.class_2251.method_9637()); }
        /**
         * Each placed host gets a fresh OwnedBlockEntity bound to TYPE and the shared RULES.
         */
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new OwnedBlockEntity(OwnershipTest.TYPE, pos, state, RULES);
        }
    }

    /** A cable-like block bridging hosts. */
    static final class Link extends class_2248 implements ClaimLink {
        Link() { super(class_4970.class_2251.method_9637()); }
        /**
         * Returning true is what lets a claim cross a link: in
         * firstClickClaimsTheConnectedUnownedHosts the host at x 3 is claimed only by way of the
         * link at x 2.
         */
        public boolean connectsClaims() { return true; }
    }

    static final Rules RULES = new Rules();
    /**
     * The factory lambda names OwnershipTest.TYPE itself; that is legal because the lambda reads
     * the field only when it runs, after this initializer has finished.
     */
    static final class_2591<OwnedBlockEntity> TYPE = class_2591.class_2592.<OwnedBlockEntity>method_20528(
            (pos, state) -> new OwnedBlockEntity(OwnershipTest.TYPE, pos, state, RULES)).method_11034(null);
    /**
     * Both blocks are registered under the omlibtest namespace during static initialization, so
     * registration happens once per class load, not per test.
     */
    static final class_2248 HOST = reg("host", new Host()), LINK = reg("link", new Link());
    static final class_1792 WAND = new OwnershipWandItem(new class_1792.class_1793());
    static final class_1268 MAIN = class_1268.field_5808;
    static final class_1269 PASS = class_1269.field_5811;

    TestGame game;
    class_3218 world;

    static class_2248 reg(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("omlibtest", name), block);
    }

    /**
     * Every test position has y 319 and z 0, so a row index is just x; y 320 is used once, as a
     * position the claim must not reach.
     */
    static class_2338 pos(int x) {
        return new class_2338(x, 319, 0);
    }

    @BeforeEach
    void setUp() {
        game = new TestGame();
        world = game.world;
        RULES.limit = 64;
        RULES.fake = false;
    }

    /** '-' an unowned host, 'L' a link, '.' air, any other letter a host owned by the player of that name. */
    void build(String row) {
        // For "-B", x 0 gets an unowned host and x 1 a host owned by the identity built from
        // TestGame.profile("B") with the name "B"; '.' leaves the position untouched.
        for (int x = 0; x < row.length(); x++) {
            char c = row.charAt(x);
            if (c == '.') continue;
            world.method_8501(pos(x), (c == 'L' ? LINK : HOST).method_9564());
            // The cast assumes the entity at pos(x) is an OwnedHost, which holds for HOST because
            // its factory returns an OwnedBlockEntity.
            if (c != '-' && c != 'L') ((OwnedHost) world.method_8321(pos(x)))
                    .setOwner(new PlayerIdentity(TestGame.profile("" + c).getId(), "" + c));
        }
    }

    /** The row as build writes it, links and air shown as '.'. */
    String owners(int length) {
        // A column with an entity but no owner prints '-', so an unowned host reads differently
        // from the '.' given to any position with no entity at all.
        var row = new StringBuilder();
        for (int x = 0; x < length; x++) {
            var owner = world.method_8321(pos(x)) instanceof OwnedHost host ? host.getOwner() : null;
            row.append(owner != null ? owner.name() : world.method_8321(pos(x)) != null ? "-" : ".");
        }
        return row.toString();
    }

    /**
     * Calls the event invoker directly with a hit built at pos(x), so the result is whatever the
     * registered handlers return, with no world interaction in between.
     */
    static class_1269 click(class_3222 player, int x, class_1268 hand) {
        return UseBlockCallback.EVENT.invoker().interact(player, player.method_37908(), hand,
                new class_3965(class_243.method_24953(pos(x)), class_2350.field_11036, pos(x), false));
    }

    static String lastKey(class_1657 player) {
        // Casts the newest message to class_5250 and returns its key; a player with no messages
        // makes the get throw.
        return ((class_5250) player.messages.get(player.messages.size() - 1)).getKey();
    }

    @Test
    void firstClickClaimsTheConnectedUnownedHosts() {
        build("--L-B-.-");
        var a = game.player("A", false);
        assertEquals(class_1269.field_21466, click(a, 0, MAIN));
        assertEquals("AA.AB-.-", owners(8));
        assertEquals("Claimed 3 blocks.", a.messages.get(0).getString());
    }

    @Test
    void claimStopsAtTheLimitAndAtUnloadedPositions() {
        RULES.limit = 2;
        build("---");
        world.method_8438(new OwnedBlockEntity(TYPE, new class_2338(0, 320, 0), HOST.method_9564(), RULES));
        var a = game.player("A", false);
        click(a, 0, MAIN);
        assertEquals("AA-", owners(3));
        assertEquals("message.omlib.claimed_limit", lastKey(a));
        assertNull(((OwnedHost) world.method_8321(new class_2338(0, 320, 0))).getOwner());
    }

    @Test
    void claimPassesForOffHandSneakingOwnedHostsAndFakePlayers() {
        build("-B");
        var a = game.player("A", false);
        assertEquals(PASS, click(a, 0, class_1268.field_5810));
        assertEquals(PASS, click(a, 1, MAIN));
        a.method_5660(true);
        assertEquals(PASS, click(a, 0, MAIN));
        var fake = FakePlayer.get(world, TestGame.profile("F"));
        assertEquals(PASS, click(fake, 0, MAIN));
        assertEquals("-B", owners(2));
        RULES.fake = true;
        click(fake, 0, MAIN);
        assertEquals("FB", owners(2));
    }

    @Test
    void wandClaimsAndResetsSameOwnerHostsAndTogglesSpreading() {
        build("BBC.B");
        var g = game.join("G", true);
        g.method_31549().field_7477 = true;
        g.method_6122(MAIN, new class_1799(WAND));
        click(g, 0, MAIN);
        assertEquals("GGC.B", owners(5));
        assertEquals("Claimed 2 blocks.", g.messages.get(0).getString());
        g.method_5660(true);
        click(g, 1, MAIN);
        assertEquals("--C.B", owners(5));
        assertEquals("message.omlib.wand.reset", lastKey(g));
        // The cleared owner is also checked in the world reached through class_310.method_1551(),
        // not only in world.
        assertNull(((OwnedHost) class_310.method_1551().field_1687.method_8321(pos(1))).getOwner());
        WAND.method_7836(world, g, MAIN);
        assertEquals("message.omlib.wand.spread_off", lastKey(g));
        g.method_5660(false);
        click(g, 1, MAIN);
        assertEquals("-GC.B", owners(5));
        game.disconnect();
    }

    @Test
    void wandRefusesPlayersWhoAreNotGameMasters() {
        build("-");
        var a = game.player("A", true);
        var wand = new class_1799(WAND);
        a.method_6122(MAIN, wand);
        assertEquals(class_1269.field_21466, click(a, 0, MAIN));
        assertEquals("-", owners(1));
        a.method_5660(true);
        WAND.method_7836(world, a, MAIN);
        assertTrue(OwnershipWandItem.isSpreading(wand));
        assertEquals(2, a.messages.stream().filter(m -> m.getString().contains("game masters")).count());
    }
}
