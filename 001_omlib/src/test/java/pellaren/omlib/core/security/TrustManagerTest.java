/*
 * Tests TrustManager against an in-memory SecurityEnvironment whose teams map, operator switch and
 * damage switch each test sets directly. owned builds a manager owned by owner and resets changes,
 * and withAliceAt loads alice at a given level and resets again, so each test counts only its own
 * changes. UUIDs come from player names and only op carries the operator flag. Tests cover
 * claiming, the trust list's rules (owner never listed, no duplicates, levels held to the
 * AccessProfile), access checks, teams, operators, damage, targeting and renames.
 */
package pellaren.omlib.core.security;

import static org.junit.jupiter.api.Assertions.*;
import static pellaren.omlib.core.security.AccessLevel.*;
import static pellaren.omlib.core.security.TrustResult.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class TrustManagerTest {

    static final class Env implements SecurityEnvironment {
        final Map<UUID, String> teams = new HashMap<>();
        boolean operators, damageTrusted;

        /**
         * A player with no entry in teams has no team, since the lookup gives an empty Optional.
         */
        public Optional<String> getTeam(UUID uuid, String name) { return Optional.ofNullable(teams.get(uuid)); }
        public boolean operatorsCanAccessOwnedBlocks() { return operators; }
        public boolean damageTrustedPlayers() { return damageTrusted; }
    }

    private static PlayerInfo player(String name, boolean op) {
        // nameUUIDFromBytes gives the same UUID for the same name each time, so a PlayerInfo
        // rebuilt with a new name still matches the original player.
        return new PlayerInfo(UUID.nameUUIDFromBytes(name.getBytes()), name, op);
    }

    private static TrustedPlayer entry(PlayerInfo player, AccessLevel level) {
        return new TrustedPlayer(player.identity(), level);
    }

    private final PlayerInfo owner = player("owner", false);
    private final PlayerInfo alice = player("alice", false);
    private final PlayerInfo bob = player("bob", false);
    private final PlayerInfo op = player("op", true);
    private final Env env = new Env();
    /**
     * Counts calls to the manager's change callback.
     */
    private int changes;

    private TrustManager owned(AccessProfile profile) {
        var manager = new TrustManager(env, () -> changes++, profile);
        manager.setOwner(owner.identity());
        changes = 0;
        return manager;
    }

    private TrustManager owned() { return owned(AccessProfile.ALL); }

    private TrustManager withAliceAt(AccessLevel level) {
        var manager = owned();
        manager.load(owner.identity(), List.of(entry(alice, level)));
        changes = 0;
        return manager;
    }

    @Test
    void claimNeverOverwritesAnOwner() {
        var manager = new TrustManager(env, () -> changes++);
        assertTrue(manager.claim(owner.identity()));
        assertFalse(manager.claim(alice.identity()));
        assertTrue(manager.isOwner(owner));
        assertEquals(1, changes);
    }

    @Test
    void ownerNeverKeepsATrustEntryAndClearingDropsTheList() {
        var manager = withAliceAt(OPEN_GUI);
        manager.setOwner(alice.identity());
        assertTrue(manager.getTrustedPlayers().isEmpty());
        manager.addTrustedPlayer(alice, bob.identity());
        manager.clearOwner();
        assertNull(manager.getOwner());
        assertTrue(manager.getTrustedPlayers().isEmpty());
    }

    @Test
    void loadSkipsOwnerAndDuplicatesAndClampsToProfile() {
        var manager = owned(AccessProfile.TRUSTED_AND_ADMIN);
        manager.load(owner.identity(), List.of(
                entry(owner, OPEN_GUI),
                entry(alice, CHANGE_SETTINGS),
                entry(alice, ADMIN)));
        assertEquals(1, manager.getTrustedPlayers().size());
        assertEquals(Optional.of(NONE), manager.getAccessLevel(alice));
    }

    @Test
    void accessFollowsOwnershipAndTrustLevel() {
        var manager = withAliceAt(OPEN_GUI);
        assertTrue(manager.isAdmin(owner));
        assertTrue(manager.canOpenGui(alice));
        assertFalse(manager.canChangeSettings(alice));
        assertFalse(manager.hasAccess(bob, NONE));
    }

    @Test
    void ownerActionsNeedTheOwnerNotAnAdmin() {
        var manager = withAliceAt(ADMIN);
        assertTrue(manager.isAdmin(alice));
        assertFalse(manager.canPerformOwnerAction(alice));
        assertTrue(manager.canPerformOwnerAction(owner));
    }

    @Test
    void teammatesOfTheOwnerCountAsTrustedAtNone() {
        var manager = owned();
        env.teams.put(owner.uuid(), "red");
        env.teams.put(alice.uuid(), "red");
        env.teams.put(bob.uuid(), "blue");
        assertEquals(Optional.of(NONE), manager.getAccessLevel(alice));
        assertTrue(manager.isOwnerOrTrusted(alice.identity()));
        assertFalse(manager.isTeamMember(bob.identity()));
        assertFalse(manager.isTeamMember(owner.identity()));
        manager.load(owner.identity(), List.of(entry(alice, CHANGE_SETTINGS)));
        assertEquals(Optional.of(CHANGE_SETTINGS), manager.getAccessLevel(alice));
    }

    @Test
    void teamlessPlayersAreNotTeammates() {
        var manager = owned();
        assertFalse(manager.isTeamMember(alice.identity()));
        env.teams.put(owner.uuid(), "");
        env.teams.put(alice.uuid(), "");
        assertFalse(manager.isTeamMember(alice.identity()));
        assertFalse(new TrustManager(env, () -> {}).isTeamMember(alice.identity()));
    }

    @Test
    void operatorsAreRaisedToGuiOnlyWhenAllowedAndOffered() {
        assertEquals(Optional.empty(), owned().getAccessLevel(op));
        env.operators = true;
        assertTrue(owned().canOpenGui(op));
        assertEquals(Optional.of(NONE), owned(AccessProfile.TRUSTED_AND_ADMIN).getAccessLevel(op));
        var manager = owned();
        manager.load(owner.identity(), List.of(entry(op, CHANGE_SETTINGS)));
        assertEquals(Optional.of(CHANGE_SETTINGS), manager.getAccessLevel(op));
    }

    @Test
    void addRefusesNonAdminsTheOwnerAndDuplicates() {
        var manager = withAliceAt(ADMIN);
        assertEquals(NO_PERMISSION, manager.addTrustedPlayer(bob, op.identity()));
        assertEquals(IS_OWNER, manager.addTrustedPlayer(alice, owner.identity()));
        assertEquals(ALREADY_TRUSTED, manager.addTrustedPlayer(owner, alice.identity()));
        assertEquals(0, changes);
        assertEquals(SUCCESS, manager.addTrustedPlayer(alice, bob.identity()));
        assertEquals(Optional.of(NONE), manager.getAccessLevel(bob));
        assertEquals(1, changes);
    }

    @Test
    void removeRefusesNonAdminsAndUnknownPlayers() {
        var manager = withAliceAt(CHANGE_SETTINGS);
        assertEquals(NO_PERMISSION, manager.removeTrustedPlayer(alice, alice.uuid()));
        assertEquals(NOT_FOUND, manager.removeTrustedPlayer(owner, bob.uuid()));
        assertEquals(0, changes);
        assertEquals(SUCCESS, manager.removeTrustedPlayer(owner, alice.uuid()));
        assertTrue(manager.getTrustedPlayers().isEmpty());
    }

    @Test
    void changeLevelStepsThroughTheProfileAndRefusesLeavingIt() {
        var manager = owned(AccessProfile.TRUSTED_AND_ADMIN);
        manager.addTrustedPlayer(owner, alice.identity());
        assertEquals(NO_PERMISSION, manager.changeAccessLevel(alice, alice.uuid(), 1));
        assertEquals(NOT_FOUND, manager.changeAccessLevel(owner, bob.uuid(), 1));
        assertEquals(OUT_OF_RANGE, manager.changeAccessLevel(owner, alice.uuid(), -1));
        assertEquals(SUCCESS, manager.changeAccessLevel(owner, alice.uuid(), 1));
        assertEquals(Optional.of(ADMIN), manager.getAccessLevel(alice));
        assertEquals(OUT_OF_RANGE, manager.changeAccessLevel(owner, alice.uuid(), 1));
        assertEquals(Optional.of(ADMIN), manager.getAccessLevel(alice));
    }

    @Test
    void setLevelRefusesLevelsTheProfileDoesNotOffer() {
        var manager = owned(AccessProfile.TRUSTED_AND_ADMIN);
        manager.addTrustedPlayer(owner, alice.identity());
        assertEquals(OUT_OF_RANGE, manager.setAccessLevel(owner, alice.uuid(), OPEN_GUI));
        assertEquals(NO_PERMISSION, manager.setAccessLevel(alice, alice.uuid(), ADMIN));
        assertEquals(NOT_FOUND, manager.setAccessLevel(owner, bob.uuid(), ADMIN));
        assertEquals(SUCCESS, manager.setAccessLevel(owner, alice.uuid(), ADMIN));
        assertTrue(manager.isAdmin(alice));
    }

    @Test
    void damageSparesOwnerTeamAndTrustedUnlessAllowed() {
        var manager = withAliceAt(NONE);
        env.teams.put(owner.uuid(), "red");
        env.teams.put(bob.uuid(), "red");
        env.damageTrusted = true;
        assertFalse(manager.canDamagePlayer(owner.identity()));
        assertFalse(manager.canDamagePlayer(bob.identity()));
        assertTrue(manager.canDamagePlayer(alice.identity()));
        assertTrue(manager.canDamagePlayer(op.identity()));
        env.damageTrusted = false;
        assertFalse(manager.canDamagePlayer(alice.identity()));
    }

    @Test
    void targetingSkipsTrustedUnlessTheyMayBeDamagedAndPrivilegedOperators() {
        var manager = withAliceAt(NONE);
        assertTrue(manager.isProtectedFromTargeting(alice));
        env.damageTrusted = true;
        assertFalse(manager.isProtectedFromTargeting(alice));
        assertFalse(manager.isProtectedFromTargeting(op));
        env.operators = true;
        assertTrue(manager.isProtectedFromTargeting(op));
        assertFalse(manager.isProtectedFromTargeting(bob));
    }

    @Test
    void refreshNameRenamesOwnerAndEntryAndSignalsOnlyOnChange() {
        var manager = withAliceAt(NONE);
        manager.refreshName(alice);
        manager.refreshName(owner);
        assertEquals(0, changes);
        manager.refreshName(new PlayerInfo(alice.uuid(), "alice2", false));
        manager.refreshName(new PlayerInfo(owner.uuid(), "owner2", false));
        assertEquals("alice2", manager.getTrustedPlayer(alice.uuid()).orElseThrow().getName());
        assertEquals("owner2", manager.getOwner().name());
        assertEquals(2, changes);
    }
}
