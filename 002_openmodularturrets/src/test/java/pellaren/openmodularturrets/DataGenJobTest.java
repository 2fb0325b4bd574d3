/*
 * Runs the launcher in datagen mode into a temporary directory, then reads back the tag files it
 * wrote under the Minecraft namespace and compares each tag's entries, in order, with lists built
 * here. The tiers helper expands one name into its five tiered ids, and values parses a tag file,
 * requires that it does not replace the game's tag, and strips the mod's namespace so entries
 * compare as bare names.
 */
package pellaren.openmodularturrets;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.launch.Launcher;

/** Job 9: the launcher's --datagen run writes the mod's block and damage-type tags. */
class DataGenJobTest {
    @Test
    void datagenWritesBlockAndDamageTypeTags(@TempDir Path out) throws Exception {
        Launcher.main(new String[] {"--datagen", out.toString()});
        // Built once and reused for the pickaxe and iron-tool tags, in the order each name's five
        // tiers come before the next name's.
        List<String> defences = Stream.of("hardened_block", "defense_wall", "defense_fence").flatMap(DataGenJobTest::tiers).toList();
        // The comparisons are whole-list equality, so the generated file must list base tiers, the
        // five turrets, the defences, the generator, then expander tiers in exactly this order.
        List<String> pickaxe = Stream.of(tiers("turret_base"),
                Stream.of("machine_gun_turret", "incendiary_turret", "grenade_turret", "rocket_turret", "plasma_turret"),
                defences.stream(), Stream.of("generator"), tiers("inventory_expander")).flatMap(s -> s).toList();
        assertEquals(pickaxe, values(out, "block/mineable/pickaxe"));
        assertEquals(defences, values(out, "block/needs_iron_tool"));
        assertEquals(tiers("defense_wall").toList(), values(out, "block/walls"));
        assertEquals(List.of("bullet", "grenade", "grenade_armor_bypass", "plasma", "plasma_armor_bypass", "rocket", "blazing_clay"),
                values(out, "damage_type/is_projectile"));
        assertEquals(List.of("grenade_armor_bypass", "plasma_armor_bypass"), values(out, "damage_type/bypasses_armor"));
    }

    private static Stream<String> tiers(String name) {
        // rangeClosed includes both ends, so "defense_wall" gives defense_wall_tier_1 through
        // defense_wall_tier_5.
        return IntStream.rangeClosed(1, 5).mapToObj(tier -> name + "_tier_" + tier);
    }

    /** The tag's entries, all in the mod's namespace; the tag adds to, not replaces, the game's. */
    private static List<String> values(Path out, String tag) throws Exception {
        JsonObject json = JsonParser.parseString(Files.readString(out.resolve("data/minecraft/tags/" + tag + ".json"))).getAsJsonObject();
        assertFalse(json.get("replace").getAsBoolean(), tag);
        return json.getAsJsonArray("values").asList().stream()
                .map(v -> v.getAsString().replaceFirst("^openmodularturrets:", "")).toList();
    }
}
