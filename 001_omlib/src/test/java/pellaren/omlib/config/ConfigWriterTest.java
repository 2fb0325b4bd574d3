/*
 * Checks the commented JSON that ConfigWriter.write produces from a config and a defaults object.
 * Each option is preceded by its Comment lines, then a range or a one-sided bound, then its
 * default, with a blank line between options. The last test parses the output with Gson's lenient
 * JsonParser and compares it with Gson's own tree, so the comment lines must not change the
 * values.
 */
package pellaren.omlib.config;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ConfigWriterTest {

    static class Section {
        @Range(min = 0, max = 1) double chance = 0.5;
    }

    static class Cfg {
        boolean enabled = true;
        /**
         * A newline in the comment text becomes two separate comment lines.
         */
        @Comment("How far\nin blocks") @Range(min = 1, max = 64) int range = 16;
        /**
         * Only a minimum is set, so the output names just that bound.
         */
        @Range(min = 0) int low = 3;
        @Range(max = 5) int high = 2;
        /**
         * Quotes must come out escaped; the last test expects the angle brackets left as they are.
         */
        String name = "a \"b\" <c>";
        List<String> ids = new ArrayList<>(List.of("x:y", "z"));
        List<String> none = new ArrayList<>();
        Section section = new Section();
        /**
         * A map of sections, used to check how each map entry finds its defaults.
         */
        Map<String, Section> turrets = new LinkedHashMap<>(Map.of("a", new Section()));
    }

    private static String write(Cfg config) {
        return ConfigWriter.write(config, new Cfg());
    }

    @Test
    void commentRangeAndDefaultPrecedeTheOption() {
        var config = new Cfg();
        config.range = 30;
        // With range set to 30, the block reads the comment lines, Range: 1 to 64, Default: 16,
        // then the value 30, after a blank line following enabled.
        assertTrue(write(config).contains("true,\n\n  // How far\n  // in blocks\n  // Range: 1 to 64\n  // Default: 16\n  \"range\": 30,\n"));
    }

    @Test
    void oneSidedRangesPrintOnlyTheirBound() {
        String out = write(new Cfg());
        assertTrue(out.contains("  // Minimum: 0\n  // Default: 3\n  \"low\""));
        assertTrue(out.contains("  // Maximum: 5\n  // Default: 2\n  \"high\""));
        // The nested double range prints as 0.0 to 1.0, indented four spaces inside section.
        assertTrue(out.contains("    // Range: 0.0 to 1.0\n    // Default: 0.5\n    \"chance\""));
    }

    @Test
    void sectionsCarryNoDefaultMarker() {
        String out = write(new Cfg());
        assertTrue(out.contains("\n\n  \"section\": {\n"));
        assertTrue(out.contains("\n\n  \"turrets\": {\n"));
    }

    @Test
    void mapEntriesTakeDefaultsByKeyOrFromThemselves() {
        var config = new Cfg();
        config.turrets.get("a").chance = 0.75;
        var extra = new Section();
        extra.chance = 0.25;
        config.turrets.put("b", extra);
        String out = write(config);
        assertTrue(out.contains("    \"a\": {\n      // Range: 0.0 to 1.0\n      // Default: 0.5\n"));
        assertTrue(out.contains("    \"b\": {\n      // Range: 0.0 to 1.0\n      // Default: 0.25\n"));
    }

    @Test
    void outputReadsBackToTheSameValues() {
        var config = new Cfg();
        config.turrets.put("b", new Section());
        config.turrets.get("a").chance = 0.75;
        String out = write(config);
        assertEquals(new Gson().toJsonTree(config), JsonParser.parseString(out));
        assertTrue(out.contains("\"name\": \"a \\\"b\\\" <c>\""), out);
    }
}
