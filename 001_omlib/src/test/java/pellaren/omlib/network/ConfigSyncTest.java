/*
 * Checks that a ConfigManager hands a client that joins a TestGame the server's config, and falls
 * back to its local object on disconnect. Each test plays one game, and leave disconnects after
 * every test, even when the test already did.
 */
package pellaren.omlib.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.Loopback;
import net.minecraft.class_310;

import pellaren.omlib.TestGame;
import pellaren.omlib.config.ConfigManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigSyncTest {
    static class Cfg {
        int range = 16;
    }

    /** One JVM holds both sides: the server's file says 40, so an adopted config is a new object reading 40. */
    private final ConfigManager<Cfg> config = new ConfigManager<>("synctest", Cfg.class, Cfg::new, (c, v) -> { }, List.of());
    private TestGame game;

    @AfterEach
    void leave() {
        game.disconnect();
    }

    @Test
    void aJoiningClientAdoptsTheServersConfigUntilItDisconnects() {
        game = new TestGame();
        config.local().range = 40;
        game.join("Alex", false);
        assertNotSame(config.local(), config.get());
        assertEquals(40, config.get().range);
        game.disconnect();
        // After the disconnect, get() is the local object itself again, not a copy of it.
        assertSame(config.local(), config.get());
    }

    @Test
    void theSingleplayerOwnerAndAClientWithoutTheChannelGetNothing() {
        game = new TestGame("Host");
        game.join("Host", false);
        assertSame(config.local(), config.get());
        game.disconnect();
        // Connecting Alex through Loopback instead of game.join must also leave the local config
        // in use.
        Loopback.connect(game.player("Alex", false), class_310.method_1551(), false);
        assertSame(config.local(), config.get());
    }
}
