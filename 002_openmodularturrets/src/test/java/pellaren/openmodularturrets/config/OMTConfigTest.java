/*
 * Loads the turret config from the directory named by the fabric.configDir property and checks the
 * result through both OMTConfig.get() and ConfigLogicSettings. Both tests share one temporary
 * directory, and the property is set once in @BeforeAll before any load, so each test deletes or
 * rewrites openmodularturrets.json itself before calling load.
 */
package pellaren.openmodularturrets.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import pellaren.openmodularturrets.core.turret.TurretType;

class OMTConfigTest {

    @TempDir
    static Path dir;
    private static final ConfigLogicSettings SETTINGS = ConfigLogicSettings.INSTANCE;

    @BeforeAll
    static void configDir() {
        System.setProperty("fabric.configDir", dir.toString());
    }

    /** A missing file gets the defaults, all within their ranges, a section per built-in type. */
    @Test
    void defaultsAreWrittenWithinRange() throws Exception {
        Files.deleteIfExists(dir.resolve("openmodularturrets.json"));
        OMTConfig.load();
        assertTrue(Files.exists(dir.resolve("openmodularturrets.json")));
        // Comparing the Gson output of a fresh OMTConfig with that of the loaded one checks every
        // serialised default at once, with no equals needed on the config classes.
        assertEquals(new Gson().toJson(new OMTConfig()), new Gson().toJson(OMTConfig.get()));
        for (int tier = 1; tier <= 5; tier++) {
            assertEquals(tier == 5 ? 6 : tier + 1, SETTINGS.baseTier(tier).maxTurrets());
        }
        // Tiers outside 1 to 5 still get an answer: 0 gives 2 and 9 gives 6, the same values as
        // tiers 1 and 5.
        assertEquals(2, SETTINGS.baseTier(0).maxTurrets());
        assertEquals(6, SETTINGS.baseTier(9).maxTurrets());
        TurretType.BUILT_IN.forEach(t -> assertTrue(OMTConfig.get().turrets.types.containsKey(t.getId())));
    }

    @Test
    void outOfRangeValuesAreClamped() throws Exception {
        Files.writeString(dir.resolve("openmodularturrets.json"), "{\"turrets\": {\"turretSoundVolume\": 5,"
                + " \"types\": {\"plasma_turret\": {\"maxSimultaneous\": -3}}},"
                + " \"baseTiers\": {\"tier_1\": {\"maxTurrets\": 9}}}");
        OMTConfig.load();
        assertEquals(1.0, OMTConfig.get().turrets.turretSoundVolume);
        assertEquals(0, SETTINGS.turret(TurretType.PLASMA_TURRET).maxSimultaneous());
        assertEquals(6, SETTINGS.baseTier(1).maxTurrets());
    }
}
