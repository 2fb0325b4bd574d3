/*
 * Drives TurretPlacement.check with hand-made settings and checks which Result it returns. It then
 * checks that only ALLOWED reports allowed(), and that the English lang file has a message for
 * every Result.
 */
package pellaren.openmodularturrets.core.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pellaren.openmodularturrets.core.base.TurretPlacement.Result.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import org.junit.jupiter.api.Test;
import pellaren.openmodularturrets.core.turret.TurretType;

class TurretPlacementTest {

    /** A base of tier t carries t turrets, two of one type. */
    private static final TurretPlacement.Settings SETTINGS = new TurretPlacement.Settings() {
        public TurretPlacement.BaseTier baseTier(int tier) {
            return new TurretPlacement.BaseTier(tier);
        }

        public TurretPlacement.Turret turret(TurretType type) {
            return new TurretPlacement.Turret(2);
        }
    };

    @Test
    void firstRefusalInResultOrderWins() {
        TurretType grenade = TurretType.GRENADE_TURRET; // needs tier 3
        assertEquals(TIER_TOO_LOW, TurretPlacement.check(2, 6, 6, grenade, SETTINGS));
        // Three turrets on a tier-3 base fill it, so BASE_FULL comes back even though the two of
        // this type also reach the type limit of two.
        assertEquals(BASE_FULL, TurretPlacement.check(3, 3, 2, grenade, SETTINGS));
        // With one place left on the base, it is the two already placed of this type that now
        // refuse the turret.
        assertEquals(TYPE_LIMIT, TurretPlacement.check(3, 2, 2, grenade, SETTINGS));
        assertEquals(ALLOWED, TurretPlacement.check(3, 2, 1, grenade, SETTINGS));
        assertEquals(ALLOWED, TurretPlacement.check(5, 3, 1, grenade, SETTINGS)); // the base's tier sets the limit
    }

    @Test
    void onlyAllowedPermitsAndEveryResultHasAMessage() {
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream(
                "/assets/openmodularturrets/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (TurretPlacement.Result r : TurretPlacement.Result.values()) {
            assertEquals(r == ALLOWED, r.allowed());
            // Each key is built from the result's name lower-cased with Locale.ROOT, so BASE_FULL
            // needs message.openmodularturrets.placement.base_full; the name doubles as the
            // failure message.
            assertTrue(lang.has("message.openmodularturrets.placement." + r.name().toLowerCase(Locale.ROOT)), r.name());
        }
    }
}
