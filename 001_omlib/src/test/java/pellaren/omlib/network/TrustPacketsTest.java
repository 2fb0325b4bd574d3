/*
 * Sends the trust packets (add, change access, remove, disown) from the client side of a TestGame
 * to a Safe at (2,0,0) owned by "Owner". It then checks the trust list, the owner and the message
 * keys each player got. The profile cache blocks every name look-up on the gate latch, so a test
 * can hold an add open, act meanwhile and release it. tickUntil then ticks the server until the
 * result lands.
 */
package pellaren.omlib.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import com.mojang.authlib.GameProfile;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import pellaren.omlib.TestGame;
import pellaren.omlib.client.compat.ClientNetworkCompat;
import pellaren.omlib.compat.CompatBlockEntity;
import pellaren.omlib.compat.VersionCompat;
import pellaren.omlib.compat.nbt.NbtCompat;
import pellaren.omlib.compat.network.PacketType;
import pellaren.omlib.core.security.*;
import pellaren.omlib.security.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TrustPacketsTest {
    /** A trust host as a mod writes one: its TrustManager kept with SecurityNbt. */
    static class Safe extends CompatBlockEntity implements TrustHost {
        static final class_2591<Safe> TYPE = VersionCompat.blockEntityType(Safe::new);
        /** No settings: no player here is an operator, so none are read. */
        final TrustManager trust = new TrustManager(new LevelSecurityEnvironment(() -> field_11863, null), this::method_5431);

        Safe(class_2338 pos, class_2680 state) { super(TYPE, pos, state); }
        public OwnershipSettings ownershipSettings() { return null; }
        public TrustManager getTrustManager() { return trust; }
        /**
         * Both directions go through SecurityNbt, so the saved copy in the first test shows that
         * saving and loading keep the owner and the list.
         */
        protected void readData(class_2487 tag, class_7225.class_7874 r) { SecurityNbt.load(trust, tag); }
        protected void writeData(class_2487 tag, class_7225.class_7874 r) { SecurityNbt.save(trust, tag); }
    }

    /** The profile cache answers name look-ups only once the gate opens. */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    /**
     * gate is volatile because tests replace it on the test thread while a look-up may wait on
     * another thread. The override waits on whichever latch is current when the look-up starts.
     */
    private final class_3312 cache = new class_3312() {
        public Optional<GameProfile> method_14515(String name) {
            try { gate.await(); } catch (InterruptedException e) { throw new IllegalStateException(e); }
            return super.method_14515(name);
        }
    };
    /**
     * The server returns the gated cache, so name look-ups made for trust packets pass through it.
     */
    private final TestGame game = new TestGame(new MinecraftServer(null) {
        public class_3312 method_3793() { return cache; }
    });
    private final class_2338 pos = new class_2338(2, 0, 0);
    private final Safe safe = Safe.TYPE.method_11032(pos, class_2246.field_10124.method_9564());

    {
        game.world.method_8438(safe);
        // Carol and Dan are known only through the cache, so adding either one needs the look-up
        // that the gate holds.
        safe.trust.setOwner(new PlayerIdentity(id("Owner"), "Owner"));
        cache.method_14508(TestGame.profile("Carol"));
        cache.method_14508(TestGame.profile("Dan"));
    }

    @AfterEach
    void leave() {
        gate.countDown();
        game.disconnect();
    }

    private static UUID id(String name) {
        return TestGame.profile(name).getId();
    }

    private void add(String name) {
        send(OMLibPackets.ADD_TRUSTED_PLAYER, new TrustPackets.Add(pos, name));
    }

    private static <T> void send(PacketType<T> type, T packet) {
        ClientNetworkCompat.sendToServer(type, packet);
    }

    private static List<String> keys(class_1657 player) {
        return player.messages.stream().map(m -> ((class_5250) m).getKey()).toList();
    }

    private List<String> list(TrustManager trust) {
        // Entries come out as Name=level, for example "Bob=open_gui", in the list's own order.
        return trust.getTrustedPlayers().stream().map(e -> e.getName() + "=" + e.getAccessLevel().getSerializedName()).toList();
    }

    private void tickUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds of a 5 ms sleep and one tick, about 2 s. If done never turns
        // true it just returns, and the assertion after it fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) { Thread.sleep(5); game.tick(1); }
    }

    @Test
    void theOwnerAddsStepsRemovesAndDisownsAndTheListIsSaved() throws Exception {
        class_3222 me = game.join("Owner", false);
        class_3222 bob = game.player("Bob", false);
        // " Bob " and "carol" are listed as "Bob" and "Carol": the name is trimmed and shown with
        // the player's own capitals.
        add(" Bob ");
        add("carol");
        tickUntil(() -> safe.trust.getTrustedPlayers().size() == 2);
        assertEquals(List.of("Bob=none", "Carol=none"), list(safe.trust));
        // Level 1 reads back as open_gui. The change and the removal are asserted with no tick in
        // between, unlike the adds.
        send(OMLibPackets.CHANGE_ACCESS_LEVEL, new TrustPackets.ChangeAccess(pos, bob.method_5667(), 1));
        send(OMLibPackets.REMOVE_TRUSTED_PLAYER, new TrustPackets.Remove(pos, id("Carol")));
        assertEquals(List.of("Bob=open_gui"), list(safe.trust));

        // A fresh entity loads the safe's saved data, showing that the owner and the access levels
        // survive SecurityNbt.
        Safe copy = Safe.TYPE.method_11032(pos, safe.method_11010());
        copy.method_58690(safe.method_38242(null), null);
        assertEquals(safe.trust.getOwner(), copy.trust.getOwner());
        assertEquals(List.of("Bob=open_gui"), list(copy.trust));

        send(OMLibPackets.DISOWN, new TrustPackets.Disown(pos));
        assertNull(safe.getOwner());
        assertEquals(List.of(), list(safe.trust));
        assertEquals(List.of("message.omlib.disowned"), keys(me));
    }

    @Test
    void nonAdminsAreRefusedAndOnlyTheOwnerDisowns() {
        class_3222 ada = game.join("Ada", false);
        // Ada is neither owner nor trusted, so the add, the removal and her own change are each
        // refused with a message. Even after she is made admin directly, the disown is still
        // refused, which makes four messages.
        add("Dan");
        send(OMLibPackets.REMOVE_TRUSTED_PLAYER, new TrustPackets.Remove(pos, id("Owner")));
        send(OMLibPackets.CHANGE_ACCESS_LEVEL, new TrustPackets.ChangeAccess(pos, ada.method_5667(), 1));
        safe.trust.load(safe.getOwner(), List.of(new TrustedPlayer(PlayerAdapter.identity(ada), AccessLevel.ADMIN)));
        send(OMLibPackets.DISOWN, new TrustPackets.Disown(pos));
        assertEquals(List.of("Ada=admin"), list(safe.trust));
        assertNotNull(safe.getOwner());
        assertEquals(Collections.nCopies(4, "message.omlib.no_permission"), keys(ada));
    }

    @Test
    void farHostsMissingHostsAndBigStepsAreIgnored() {
        class_3222 me = game.join("Owner", false);
        safe.trust.addTrustedPlayer(PlayerAdapter.info(me), new PlayerIdentity(id("Bob"), "Bob"));
        // Bob is at none, so asking for level 2 in one step changes nothing.
        send(OMLibPackets.CHANGE_ACCESS_LEVEL, new TrustPackets.ChangeAccess(pos, id("Bob"), 2));
        send(OMLibPackets.DISOWN, new TrustPackets.Disown(new class_2338(2, 1, 0)));
        // At (2.5,0.5,8.5) the owner is more than 8 blocks from the safe, too far for the disown
        // to count; the disown at (2,1,0) before it finds no safe.
        me.method_5814(2.5, 0.5, 8.5);
        send(OMLibPackets.DISOWN, new TrustPackets.Disown(pos));
        assertEquals(List.of("Bob=none"), list(safe.trust));
        assertNotNull(safe.getOwner());
        assertEquals(List.of(), keys(me));
    }

    @Test
    void addAnswersWhyANameWasNotAdded() throws Exception {
        class_3222 me = game.join("Owner", false);
        game.player("Bob", false);
        // Only the three refusals answer with a message: the owner can't be trusted, "bob" repeats
        // Bob who was just added, and nobody is found for "Nobody". The add of Bob succeeds
        // silently.
        add("Owner");
        add("Bob");
        add("bob");
        add("Nobody");
        tickUntil(() -> me.messages.size() == 3);
        assertEquals(List.of("message.omlib.owner_not_trustable",
                "message.omlib.already_trusted", "message.omlib.player_not_found"), keys(me));
    }

    @Test
    void oneLookupAtATimeAnsweredOnTheServerThreadAndCheckedAgain() throws Exception {
        class_3222 me = game.join("Owner", false);
        // With the gate shut, Carol's look-up waits and the add for Dan arrives while it is still
        // pending. Only Carol is ever added, and Dan's add sends no message.
        gate = new CountDownLatch(1);
        add("Carol");
        add("Dan");
        gate.countDown();
        Thread.sleep(50);
        assertEquals(List.of(), list(safe.trust), "answered on the server thread, at its next tick");
        tickUntil(() -> !safe.trust.getTrustedPlayers().isEmpty());
        game.tick(5);
        assertEquals(List.of("Carol=none"), list(safe.trust));

        gate = new CountDownLatch(1);
        add("Dan");
        // The owner walks away before Dan's look-up returns, so the answer is checked against the
        // owner's position again and dropped. Coming back and ticking does not bring it back.
        me.method_5814(20, 0, 0);
        gate.countDown();
        for (int i = 0; i < 10; i++) { Thread.sleep(10); game.tick(1); }
        me.method_5814(0, 0, 0);
        game.tick(1);
        assertEquals(List.of("Carol=none"), list(safe.trust));
        assertEquals(List.of(), keys(me));
    }

    @Test
    void securityNbtSkipsEntriesWithoutUuidAndReadsUnknownLevelsAsNone() {
        class_2487 tag = new class_2487();
        class_2499 list = new class_2499();
        class_2487 odd = new class_2487();
        NbtCompat.putUuid(odd, "UUID", id("Dan"));
        odd.method_10582("Name", "Dan");
        odd.method_10582("AccessLevel", "boss");
        // The empty compound has no UUID and is skipped, and Dan's "boss" level is unknown and
        // read as none. The tag holds no owner, so loading clears the one set up for the test.
        list.add(new class_2487());
        list.add(odd);
        tag.method_10566("TrustedPlayers", list);
        SecurityNbt.load(safe.trust, tag);
        assertNull(safe.getOwner());
        assertEquals(List.of("Dan=none"), list(safe.trust));
    }
}
