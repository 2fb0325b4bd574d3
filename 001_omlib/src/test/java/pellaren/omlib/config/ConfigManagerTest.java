/*
 * Checks how ConfigManager loads test.json from a temporary directory: what ends up in memory, and
 * what is written back. loadFrom writes the file, calls load, and returns the file's text
 * afterwards, so tests can compare it with ConfigWriter.write(config, new Cfg()) as the canonical
 * form. The manager is given a range validator and one migration step to version 2 that renames
 * distance to range.
 */
package pellaren.omlib.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigManagerTest {

    static class Section {
        @Range(min = 0, max = 1) double chance = 0.5;
        String name = "turret";
    }

    static class Cfg {
        /**
         * Matches the single migration step's version 2, which is what the migration test expects
         * after a migrated load.
         */
        int configVersion = 2;
        @Comment("How far") @Range(min = 1, max = 64) int range = 16;
        boolean enabled = true;
        List<String> ids = new ArrayList<>(List.of("minecraft:stone"));
        Section section = new Section();
    }

    @TempDir Path dir;

    private final ConfigManager<Cfg> manager = new ConfigManager<>("test", Cfg.class, Cfg::new,
            (config, v) -> ConfigRanges.validate(config, v, ""),
            List.of(new ConfigMigration.Step(2, json -> {
                // Renames only when distance is present, so files already using range are
                // untouched.
                if (json.has("distance")) {
                    json.add("range", json.remove("distance"));
                }
            })), () -> dir);

    private String loadFrom(String json) throws IOException {
        Files.writeString(dir.resolve("test.json"), json);
        manager.load();
        return Files.readString(dir.resolve("test.json"));
    }

    @Test
    void aMissingFileIsWrittenFromTheDefaults() throws IOException {
        manager.load();
        assertEquals(ConfigWriter.write(new Cfg(), new Cfg()), Files.readString(dir.resolve("test.json")));
    }

    @Test
    void userValuesWinMissingKeysReturnAndUnknownKeysGo() throws IOException {
        String file = loadFrom("{\"range\": 32, \"ids\": [], \"section\": {\"chance\": 0.25}, \"bogus\": 1}");
        Cfg config = manager.get();
        assertEquals(32, config.range);
        assertEquals(List.of(), config.ids);
        assertEquals(0.25, config.section.chance);
        assertEquals("turret", config.section.name);
        assertTrue(config.enabled);
        assertEquals(ConfigWriter.write(config, new Cfg()), file);
        assertFalse(file.contains("bogus"));
    }

    @Test
    void wrongTypesFallBackToTheDefaults() throws IOException {
        loadFrom("{\"range\": \"5\", \"enabled\": 1, \"ids\": \"x\", \"section\": {\"chance\": \"high\"}}");
        Cfg config = manager.get();
        assertEquals(16, config.range);
        assertTrue(config.enabled);
        assertEquals(List.of("minecraft:stone"), config.ids);
        assertEquals(0.5, config.section.chance);
    }

    @Test
    void aValidFileIsRewrittenInCanonicalForm() throws IOException {
        var config = new Cfg();
        config.range = 8;
        String file = loadFrom(new com.google.gson.Gson().toJson(config));
        assertEquals(ConfigWriter.write(config, new Cfg()), file);
    }

    @Test
    void outOfRangeValuesAreClampedAndWrittenBack() throws IOException {
        String file = loadFrom("{\"range\": 100, \"section\": {\"chance\": -1}}");
        assertEquals(64, manager.get().range);
        assertEquals(0.0, manager.get().section.chance);
        assertTrue(file.contains("\"range\": 64"));
    }

    @Test
    void aNonObjectRootIsReplacedByTheDefaults() throws IOException {
        assertEquals(ConfigWriter.write(new Cfg(), new Cfg()), loadFrom("[32]"));
    }

    @Test
    void anUnreadableOrUnconvertibleFileIsLeftUntouched() throws IOException {
        String broken = "{ \"range\": 32, ";
        assertEquals(broken, loadFrom(broken));
        assertEquals(16, manager.get().range);
        String unconvertible = "{\"range\": 32, \"ids\": [{}]}";
        assertEquals(unconvertible, loadFrom(unconvertible));
        assertEquals(16, manager.get().range);
    }

    @Test
    void migrationRunsBeforeTheMerge() throws IOException {
        String file = loadFrom("{\"distance\": 8}");
        assertEquals(8, manager.get().range);
        assertEquals(2, manager.get().configVersion);
        assertFalse(file.contains("distance"));
    }

    @Test
    void serverValuesAreValidatedButNeverWritten() throws IOException {
        String file = loadFrom("{\"range\": 32}");
        manager.applyServerConfig("{\"range\": 99}");
        assertEquals(64, manager.get().range);
        assertEquals(32, manager.local().range);
        assertEquals(file, Files.readString(dir.resolve("test.json")));
        manager.useLocalConfig();
        assertEquals(32, manager.get().range);
    }
}
