package pellaren.omlib.core.world;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.function.Predicate;

/** Traverses blocks connected through matching neighbours. */
public final class FloodFill {

    private FloodFill() {}

    /**
     * Collects every position reachable from {@code start} through neighbours that
     * match {@code joins}, stopping once {@code limit} positions are found. Nothing is collected
     * unless the start position matches. The returned order is breadth-first, so {@code limit}
     * keeps the blocks nearest the start.
     */
    public static List<BlockPosition> collect(BlockPosition start, Predicate<BlockPosition> joins, int limit) {
        List<BlockPosition> found = new ArrayList<>();
        // A zero or negative limit returns an empty list without calling the predicate at all.
        if (limit <= 0 || !joins.test(start)) {
            return found;
        }
        Set<BlockPosition> seen = new HashSet<>();
        Queue<BlockPosition> queue = new ArrayDeque<>();
        seen.add(start);
        queue.add(start);
        while (!queue.isEmpty() && found.size() < limit) {
            BlockPosition pos = queue.remove();
            // Positions are added as they leave the queue, so the size check above stops at
            // exactly limit entries.
            found.add(pos);
            for (Face face : Face.values()) {
                BlockPosition next = pos.relative(face);
                // A position is marked seen even when it fails the predicate, so each neighbour is
                // tested at most once per call.
                if (seen.add(next) && joins.test(next)) {
                    queue.add(next);
                }
            }
        }
        return found;
    }
}
