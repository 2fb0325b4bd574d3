package pellaren.omlib.core.security;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The levels a machine actually offers, in ascending order.
 *
 * <p>Every profile offers at least {@link AccessLevel#NONE} and {@link AccessLevel#ADMIN}.</p>
 */
public record AccessProfile(List<AccessLevel> levels) {

    /**
     * Every level offered.
     */
    public static final AccessProfile ALL = of(AccessLevel.values());

    /**
     * Only {@link AccessLevel#NONE} and {@link AccessLevel#ADMIN}.
     */
    public static final AccessProfile TRUSTED_AND_ADMIN = of(AccessLevel.NONE, AccessLevel.ADMIN);

    public AccessProfile(List<AccessLevel> levels) {
        // Deduplicated and put into ascending order by the EnumSet.
        Set<AccessLevel> allowed = EnumSet.noneOf(AccessLevel.class);
        // A null element in levels throws here, since EnumSet rejects null.
        allowed.addAll(levels);
        // clamp and step rely on NONE being present, so a profile missing it would leave them
        // without a floor.
        if (!allowed.contains(AccessLevel.NONE) || !allowed.contains(AccessLevel.ADMIN)) {
            throw new IllegalArgumentException("A profile needs at least the levels NONE and ADMIN: " + allowed);
        }
        // Immutable copy in enum order; the input order and any duplicates are lost.
        this.levels = List.copyOf(allowed);
    }

    /**
     * The profile over exactly these levels.
     */
    public static AccessProfile of(AccessLevel... levels) {
        return new AccessProfile(List.of(levels));
    }

    /**
     * Whether this profile offers the given level.
     */
    public boolean allows(AccessLevel level) {
        return levels.contains(level);
    }

    /**
     * The highest offered level that is still at or below {@code level}. {@link AccessLevel#NONE} is always offered, so this never
     * fails.
     */
    public AccessLevel clamp(AccessLevel level) {
        AccessLevel result = AccessLevel.NONE;
        for (AccessLevel allowed : levels) {
            // Levels are ascending, so the last offered level not above the input wins. In
            // TRUSTED_AND_ADMIN, CHANGE_SETTINGS clamps to NONE.
            if (allowed.isAtLeast(result) && level.isAtLeast(allowed)) {
                result = allowed;
            }
        }
        return result;
    }

    /**
     * The offered level {@code delta} places away from the clamped {@code level}, or {@code null} if the delta walks off either end.
     */
    public AccessLevel step(AccessLevel level, int delta) {
        // Steps from the clamped level, so with NONE and ADMIN only, CHANGE_SETTINGS plus 1 goes
        // to ADMIN.
        int index = levels.indexOf(clamp(level)) + delta;
        return index >= 0 && index < levels.size() ? levels.get(index) : null;
    }
}
