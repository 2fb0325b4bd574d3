/*
 * Checks AccessProfile: of must include NONE and ADMIN and keeps distinct levels in ascending
 * order. clamp gives the highest offered level not above the one asked for, and step walks offered
 * levels from that clamped level, returning null past either end.
 */
package pellaren.omlib.core.security;

import static org.junit.jupiter.api.Assertions.*;
import static pellaren.omlib.core.security.AccessLevel.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class AccessProfileTest {

    /**
     * Offers NONE, CHANGE_SETTINGS and ADMIN, but not OPEN_GUI.
     */
    private final AccessProfile noGui = AccessProfile.of(ADMIN, CHANGE_SETTINGS, NONE, ADMIN);

    @Test
    void needsNoneAndAdmin() {
        assertThrows(IllegalArgumentException.class, () -> AccessProfile.of(OPEN_GUI, ADMIN));
        assertThrows(IllegalArgumentException.class, () -> AccessProfile.of(NONE, CHANGE_SETTINGS));
    }

    @Test
    void levelsAreDeduplicatedInAscendingOrder() {
        assertEquals(List.of(NONE, CHANGE_SETTINGS, ADMIN), noGui.levels());
    }

    @Test
    void clampGivesHighestOfferedLevelNotAbove() {
        assertEquals(NONE, noGui.clamp(OPEN_GUI));
        assertEquals(CHANGE_SETTINGS, noGui.clamp(CHANGE_SETTINGS));
        assertEquals(NONE, AccessProfile.TRUSTED_AND_ADMIN.clamp(CHANGE_SETTINGS));
    }

    @Test
    void stepWalksOfferedLevelsFromTheClampedOne() {
        assertEquals(CHANGE_SETTINGS, noGui.step(NONE, 1));
        assertEquals(ADMIN, noGui.step(NONE, 2));
        assertEquals(CHANGE_SETTINGS, noGui.step(OPEN_GUI, 1));
        assertNull(noGui.step(ADMIN, 1));
        assertNull(noGui.step(NONE, -1));
    }
}
