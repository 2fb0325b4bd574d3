/*
 * Pins ProjectileMath's per-tick motion, its damage-amp bonus and its two damage splits to exact
 * values.
 */
package pellaren.openmodularturrets.core.turret;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import pellaren.openmodularturrets.core.world.Vector3;

class ProjectileMathTest {

    @Test
    void motionTakesDragThenGravity() {
        Vector3 m = new Vector3(1, 1, -2);
        // Drag multiplies every axis by 0.99, or by 0.8 when the first boolean is set, before 0.03
        // of gravity comes off y; the second boolean skips gravity.
        assertEquals(new Vector3(0.99, 0.99 - 0.03, -1.98), ProjectileMath.nextMotion(m, false, false, 0.03));
        assertEquals(new Vector3(0.8, 0.8 - 0.03, -1.6), ProjectileMath.nextMotion(m, true, false, 0.03));
        assertEquals(new Vector3(0.99, 0.99, -1.98), ProjectileMath.nextMotion(m, false, true, 0.03));
    }

    @Test
    void ampAddsATruncatedShareOfHealthPerLevel() {
        assertEquals(8, ProjectileMath.damageWithAmp(5, 2, 0.1, 19f)); // 5 + 3.8
    }

    @Test
    void splitsKeepTheirSharesAndAddUpToTheDamage() {
        for (int d = 0; d <= 1000; d++) {
            ProjectileMath.Split g = ProjectileMath.grenadeSplit(d);
            ProjectileMath.Split p = ProjectileMath.plasmaSplit(d);
            // For d = 10: the grenade gives 9 normal and 1 through armour, and plasma gives 5 and
            // 5. The test demands exact float equality for every d.
            assertEquals(d * 0.9f, g.normal());
            assertEquals(d * 0.5f, p.normal());
            assertEquals(d, g.normal() + g.armorBypass());
            assertEquals(d, p.normal() + p.armorBypass());
        }
    }
}
