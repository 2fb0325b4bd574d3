/*
 * Answers security questions for a world. Team membership is read from the scoreboard of whatever
 * level the supplier returns at call time. The operator-access and trusted-damage flags are passed
 * straight through from the ownership settings. Because the level is fetched on every team query,
 * a missing level yields no team rather than an error.
 */
package pellaren.omlib.security;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.class_1937;
import net.minecraft.class_268;

import pellaren.omlib.core.security.SecurityEnvironment;

/**
 * {@link SecurityEnvironment} backed by a world's scoreboard and a host's ownership settings.
 */
public class LevelSecurityEnvironment implements SecurityEnvironment {

    private final Supplier<class_1937> level;
    private final OwnershipSettings settings;

    public LevelSecurityEnvironment(Supplier<class_1937> level, OwnershipSettings settings) {
        this.level = level;
        this.settings = settings;
    }

    @Override
    public Optional<String> getTeam(UUID playerUuid, String playerName) {
        class_1937 current = level.get();
        if (current == null) {
            return Optional.empty();
        }
        // Teams are looked up by player name alone; the UUID argument is never consulted.
        class_268 team = current.method_8428().method_1164(playerName);
        return team == null ? Optional.empty() : Optional.of(team.method_1197());
    }

    @Override
    public boolean operatorsCanAccessOwnedBlocks() {
        return settings.operatorsCanAccessOwnedBlocks();
    }

    @Override
    public boolean damageTrustedPlayers() {
        return settings.damageTrustedPlayers();
    }
}
