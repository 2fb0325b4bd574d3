package pellaren.omlib.core.security;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

/**
 * The decision layer of machine security.
 *
 * <p>The manager owns the owner/trusted state and answers every access question itself. Which levels the machine offers comes from
 * the {@link AccessProfile}, and config and team reads from the {@link SecurityEnvironment}.</p>
 */
public final class TrustManager {

    private final SecurityEnvironment environment;
    private final Runnable onChange;
    private final AccessProfile profile;
    private final List<TrustedPlayer> trustedPlayers = new ArrayList<>();
    private PlayerIdentity owner;

    public TrustManager(SecurityEnvironment environment, Runnable onChange) {
        this(environment, onChange, AccessProfile.ALL);
    }

    public TrustManager(SecurityEnvironment environment, Runnable onChange, AccessProfile profile) {
        this.environment = Objects.requireNonNull(environment, "environment");
        this.onChange = Objects.requireNonNull(onChange, "onChange");
        this.profile = Objects.requireNonNull(profile, "profile");
    }

    /**
     * The levels this manager's machine offers.
     */
    public AccessProfile getProfile() {
        return profile;
    }

    public PlayerIdentity getOwner() {
        return owner;
    }

    public void setOwner(PlayerIdentity owner) {
        this.owner = Objects.requireNonNull(owner, "owner");
        // The owner can never carry a trust record.
        trustedPlayers.removeIf(entry -> owner.is(entry.getUuid()));
        onChange.run();
    }

    public void clearOwner() {
        this.owner = null;
        // Trust entries belong to an owner, so they are dropped together with the owner.
        this.trustedPlayers.clear();
        onChange.run();
    }

    /**
     * Claims the machine for {@code player}; a claim never overwrites an existing owner.
     *
     * @return {@code true} when the claim was taken, {@code false} when the machine is already someone's
     */
    public boolean claim(PlayerIdentity player) {
        Objects.requireNonNull(player, "player");
        // Already owned: returns false and leaves the state and onChange untouched.
        if (owner != null) {
            return false;
        }
        setOwner(player);
        return true;
    }

    /**
     * An unmodifiable view of the trust entries. Use the {@code add}/{@code remove}/{@code changeAccessLevel} operations to change them.
     */
    public List<TrustedPlayer> getTrustedPlayers() {
        return Collections.unmodifiableList(trustedPlayers);
    }

    public Optional<TrustedPlayer> getTrustedPlayer(UUID uuid) {
        for (TrustedPlayer entry : trustedPlayers) {
            if (entry.getUuid().equals(uuid)) {
                return Optional.of(entry);
            }
        }
        return Optional.empty();
    }

    /**
     * Replaces all ownership state at once.
     */
    public void load(PlayerIdentity owner, List<TrustedPlayer> trustedPlayers) {
        // A null owner is accepted here, unlike in setOwner, so an unowned state can be loaded.
        this.owner = owner;
        this.trustedPlayers.clear();
        for (TrustedPlayer entry : trustedPlayers) {
            // No duplicates, and no record for the owner's own account.
            boolean isOwner = owner != null && owner.is(entry.getUuid());
            // The first entry for a uuid wins and later duplicates are dropped.
            if (!isOwner && getTrustedPlayer(entry.getUuid()).isEmpty()) {
                // Clamped to the levels this profile offers.
                this.trustedPlayers.add(new TrustedPlayer(entry.getIdentity(), profile.clamp(entry.getAccessLevel())));
            }
        }
        // Runs once after the whole load, even when nothing changed.
        onChange.run();
    }

    public boolean isOwner(UUID uuid) {
        return owner != null && owner.is(uuid);
    }

    public boolean isOwner(PlayerInfo player) {
        return isOwner(player.uuid());
    }

    /**
     * Team membership, read through the environment. Teamless owners are never matched - two teamless players are strangers, not
     * teammates.
     */
    public boolean isTeamMember(PlayerIdentity player) {
        // The owner is not counted as a teammate of themselves, and an unowned machine has no
        // team.
        if (owner == null || owner.is(player.uuid())) {
            return false;
        }
        Optional<String> ownerTeam = environment.getTeam(owner.uuid(), owner.name());
        // A present but empty team name counts as no team, so two players with "" are not matched.
        if (ownerTeam.isEmpty() || ownerTeam.get().isEmpty()) {
            return false;
        }
        // Compares both Optionals; if the owner has a team, a player with none gives empty and
        // fails the match.
        return ownerTeam.equals(environment.getTeam(player.uuid(), player.name()));
    }

    /**
     * The trust entry's level, or {@link AccessLevel#NONE} for team members without an entry.
     */
    public Optional<AccessLevel> getTrustLevel(PlayerIdentity player) {
        Optional<TrustedPlayer> entry = getTrustedPlayer(player.uuid());
        // A trust entry takes priority over team membership; the environment is only asked about
        // teams when no entry exists.
        return entry.map(TrustedPlayer::getAccessLevel)
                .or(() -> isTeamMember(player) ? Optional.of(AccessLevel.NONE) : Optional.empty());
    }

    public Optional<AccessLevel> getAccessLevel(PlayerInfo player) {
        // Checked before the operator override, so the owner always gets ADMIN.
        if (isOwner(player)) {
            return Optional.of(AccessLevel.ADMIN);
        }
        Optional<AccessLevel> level = getTrustLevel(player.identity());
        // Operator override: an operator below OPEN_GUI is raised to it, as far as the profile offers.
        if (isPrivilegedOperator(player) && level.map(l -> !l.isAtLeast(AccessLevel.OPEN_GUI)).orElse(true)) {
            // In a NONE/ADMIN profile this gives NONE, so the override grants no GUI access there.
            return Optional.of(profile.clamp(AccessLevel.OPEN_GUI));
        }
        return level;
    }

    public boolean hasAccess(PlayerInfo player, AccessLevel required) {
        // No level at all means no access, even when required is NONE.
        return getAccessLevel(player).map(level -> level.isAtLeast(required)).orElse(false);
    }

    public boolean canOpenGui(PlayerInfo player) {
        return hasAccess(player, AccessLevel.OPEN_GUI);
    }

    public boolean canChangeSettings(PlayerInfo player) {
        return hasAccess(player, AccessLevel.CHANGE_SETTINGS);
    }

    public boolean isAdmin(PlayerInfo player) {
        return hasAccess(player, AccessLevel.ADMIN);
    }

    /**
     * Owner-only operations go through this; only the owner passes.
     */
    public boolean canPerformOwnerAction(PlayerInfo player) {
        return isOwner(player);
    }

    /**
     * Whether effects must skip {@code player}.
     */
    public boolean isProtectedFromTargeting(PlayerInfo player) {
        // An operator is skipped only when operators may access owned blocks; trust-listed players
        // only while the environment forbids damaging them.
        return isPrivilegedOperator(player) || !canDamagePlayer(player.identity());
    }

    /**
     * Whether {@code player} is the owner, on the trust list or a team member.
     */
    public boolean isOwnerOrTrusted(PlayerIdentity player) {
        return isOwner(player.uuid()) || getTrustLevel(player).isPresent();
    }

    /**
     * Whether {@code player} may be damaged at all.
     */
    public boolean canDamagePlayer(PlayerIdentity player) {
        // Owner and team members are never damaged.
        if (isOwner(player.uuid()) || isTeamMember(player)) {
            return false;
        }
        // Trust-listed players only when the environment allows it.
        return environment.damageTrustedPlayers() || getTrustedPlayer(player.uuid()).isEmpty();
    }

    private boolean isPrivilegedOperator(PlayerInfo player) {
        return player.operator() && environment.operatorsCanAccessOwnedBlocks();
    }

    public TrustResult addTrustedPlayer(PlayerInfo actor, PlayerIdentity player) {
        if (!isAdmin(actor)) {
            return TrustResult.NO_PERMISSION;
        }
        if (isOwner(player.uuid())) {
            return TrustResult.IS_OWNER;
        }
        if (getTrustedPlayer(player.uuid()).isPresent()) {
            return TrustResult.ALREADY_TRUSTED;
        }
        // New entries start at NONE, which every profile offers.
        this.trustedPlayers.add(new TrustedPlayer(player, AccessLevel.NONE));
        onChange.run();
        return TrustResult.SUCCESS;
    }

    public TrustResult removeTrustedPlayer(PlayerInfo actor, UUID player) {
        if (!isAdmin(actor)) {
            return TrustResult.NO_PERMISSION;
        }
        // removeIf returns false when nothing matched, which becomes NOT_FOUND.
        if (!trustedPlayers.removeIf(entry -> entry.getUuid().equals(player))) {
            return TrustResult.NOT_FOUND;
        }
        onChange.run();
        return TrustResult.SUCCESS;
    }

    /**
     * Steps {@code player} {@code delta} levels up or down the profile's offered levels. Steps off either end are rejected as out of
     * range.
     */
    public TrustResult changeAccessLevel(PlayerInfo actor, UUID player, int delta) {
        if (!isAdmin(actor)) {
            return TrustResult.NO_PERMISSION;
        }
        Optional<TrustedPlayer> entry = getTrustedPlayer(player);
        if (entry.isEmpty()) {
            return TrustResult.NOT_FOUND;
        }
        AccessLevel newLevel = profile.step(entry.get().getAccessLevel(), delta);
        // A null from step means the delta ran past either end of the profile; the stored level
        // stays as it was.
        if (newLevel == null) {
            return TrustResult.OUT_OF_RANGE;
        }
        entry.get().setAccessLevel(newLevel);
        onChange.run();
        return TrustResult.SUCCESS;
    }

    /**
     * Sets {@code player}'s absolute level; levels the profile does not offer are rejected as out of range.
     */
    public TrustResult setAccessLevel(PlayerInfo actor, UUID player, AccessLevel level) {
        if (!isAdmin(actor)) {
            return TrustResult.NO_PERMISSION;
        }
        // Checked before the lookup, so an unoffered level returns OUT_OF_RANGE even for an
        // unknown player.
        if (!profile.allows(level)) {
            return TrustResult.OUT_OF_RANGE;
        }
        Optional<TrustedPlayer> entry = getTrustedPlayer(player);
        if (entry.isEmpty()) {
            return TrustResult.NOT_FOUND;
        }
        entry.get().setAccessLevel(level);
        onChange.run();
        return TrustResult.SUCCESS;
    }

    /**
     * Updates the stored name of the owner or trust entry matching the player's uuid.
     */
    public void refreshName(PlayerInfo player) {
        boolean changed = false;
        // The owner and an entry should not share a uuid, but both are checked on their own and
        // onChange runs at most once.
        if (owner != null && owner.is(player.uuid()) && !owner.name().equals(player.name())) {
            this.owner = owner.withName(player.name());
            changed = true;
        }
        Optional<TrustedPlayer> entry = getTrustedPlayer(player.uuid());
        if (entry.isPresent() && !entry.get().getName().equals(player.name())) {
            entry.get().setName(player.name());
            changed = true;
        }
        if (changed) {
            onChange.run();
        }
    }
}
