/*
 * Checks FloodFill.collect, which takes a start position, a test for which positions belong and a
 * limit, and returns the positions reached from the start through shared faces. The four cases
 * cover joining only by faces, an empty result, the limit keeping the nearest positions, and each
 * position being tested at most once.
 */
package pellaren.omlib.core.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;

class FloodFillTest {

    private static final BlockPosition ORIGIN = new BlockPosition(0, 0, 0);

    @Test
    void collectsOnlyBlocksJoinedThroughMatchingFaces() {
        var line = Set.of(ORIGIN, new BlockPosition(1, 0, 0), new BlockPosition(2, 0, 0));
        var matching = new HashSet<>(line);
        // (4,0,0) is cut off by the gap at (3,0,0), and (1,1,1) touches the line only at an edge
        // or corner, so neither is reached.
        matching.add(new BlockPosition(4, 0, 0));
        matching.add(new BlockPosition(1, 1, 1));
        assertEquals(line, Set.copyOf(FloodFill.collect(ORIGIN, matching::contains, 100)));
    }

    @Test
    void nothingUnlessTheStartMatchesAndTheLimitIsPositive() {
        assertEquals(List.of(), FloodFill.collect(ORIGIN, pos -> !pos.equals(ORIGIN), 100));
        // The predicate fails the test if it is ever called, so a zero limit must return before
        // even the start is tested.
        assertEquals(List.of(), FloodFill.collect(ORIGIN, pos -> fail("tested " + pos), 0));
    }

    @Test
    void limitKeepsTheNearestBlocksOfAnUnboundedFill() {
        var found = FloodFill.collect(ORIGIN, pos -> true, 7);
        var expected = new HashSet<BlockPosition>();
        expected.add(ORIGIN);
        for (Face face : Face.values()) {
            expected.add(ORIGIN.relative(face));
        }
        assertEquals(7, found.size());
        assertEquals(expected, Set.copyOf(found));
    }

    @Test
    void eachPositionIsTestedOnce() {
        Map<BlockPosition, Integer> tests = new HashMap<>();
        FloodFill.collect(ORIGIN, pos -> {
            tests.merge(pos, 1, Integer::sum);
            return Math.abs(pos.x()) + Math.abs(pos.y()) + Math.abs(pos.z()) <= 2;
        }, 1000);
        assertTrue(tests.values().stream().allMatch(count -> count == 1), tests::toString);
    }
}
