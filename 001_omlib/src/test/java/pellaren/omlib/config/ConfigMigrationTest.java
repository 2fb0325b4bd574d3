/*
 * Checks ConfigMigration.migrate: the steps above the file's recorded version run in ascending
 * order whatever their list order, the version key is set to the highest step, and the return
 * value says whether any step ran. replaceDefault rewrites a key only while it still holds the old
 * default.
 */
package pellaren.omlib.config;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ConfigMigrationTest {

    private final List<Integer> ran = new ArrayList<>();

    private ConfigMigration.Step step(int version) {
        // Each step records its own version in ran, so the tests can check which steps ran and in
        // what order.
        return new ConfigMigration.Step(version, json -> ran.add(version));
    }

    private static JsonObject atVersion(int version) {
        var json = new JsonObject();
        json.addProperty(ConfigMigration.VERSION_KEY, version);
        return json;
    }

    @Test
    void runsTheMissingStepsInVersionOrderAndRecordsTheVersion() {
        var json = atVersion(2);
        assertTrue(ConfigMigration.migrate(json, List.of(step(4), step(2), step(3))));
        assertEquals(List.of(3, 4), ran);
        assertEquals(4, json.get(ConfigMigration.VERSION_KEY).getAsInt());
    }

    @Test
    void anUnversionedFileStartsAtOne() {
        assertTrue(ConfigMigration.migrate(new JsonObject(), List.of(step(2))));
        assertEquals(List.of(2), ran);
    }

    @Test
    void currentAndNewerFilesAreLeftAlone() {
        var json = atVersion(5);
        assertFalse(ConfigMigration.migrate(json, List.of(step(2), step(4))));
        assertFalse(ConfigMigration.migrate(new JsonObject(), List.of()));
        assertEquals(1, ConfigMigration.currentVersion(List.of()));
        assertEquals(List.of(), ran);
        assertEquals(5, json.get(ConfigMigration.VERSION_KEY).getAsInt());
    }

    @Test
    void replaceDefaultOnlyTouchesTheOldDefault() {
        var json = new JsonObject();
        json.addProperty("a", 10);
        json.addProperty("b", 11);
        json.addProperty("c", 0.5);
        json.addProperty("d", 0.6);
        ConfigMigration.replaceDefault(json, "a", 10L, 20L);
        ConfigMigration.replaceDefault(json, "b", 10L, 20L);
        ConfigMigration.replaceDefault(json, "c", 0.5, 0.75);
        ConfigMigration.replaceDefault(json, "d", 0.5, 0.75);
        assertEquals(20, json.get("a").getAsLong());
        assertEquals(11, json.get("b").getAsLong());
        assertEquals(0.75, json.get("c").getAsDouble());
        assertEquals(0.6, json.get("d").getAsDouble());
    }
}
