/*
 * Runs turret projectiles in a TurretsGame world that has a tier-1 base. Each test builds shots
 * with fire() and puts players, Mobs or a wall block around their line. It then advances g.game by
 * a set number of ticks and checks removal, health, sounds, the targets the hit handler recorded
 * and the base's kill counters. The nested classes provide a tamable Mob that remembers its last
 * damage source, and an add-on's item-carrying projectile.
 */
package pellaren.openmodularturrets.entity.projectile;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

import pellaren.omlib.compat.VersionCompat;
import pellaren.omlib.security.PlayerAdapter;
import pellaren.openmodularturrets.TurretsGame;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.blockentity.turret.TurretBlockEntity;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.registry.ModBlocks;
import pellaren.openmodularturrets.registry.ModEntities;
import pellaren.openmodularturrets.registry.ModItems;
import pellaren.openmodularturrets.registry.ModSounds;

/** Projectiles spawned from their entity types with a base behind them, ticked by the world; and the kill counter. */
class ProjectilesTest {
    /**
     * Position of the base that every fire() shot is linked to; the protection test reads it back
     * from the damage source.
     */
    private static final class_2338 BASE = new class_2338(10, 64, 10);

    private final TurretsGame g = new TurretsGame();
    private final class_3218 world = g.world;
    private final class_3222 owner = g.game.player("Owner", false);
    private final TurretBaseBlockEntity base = g.base(1, owner, BASE);
    /**
     * Targets in the order the hit handlers received them. Tests compare the whole list, so an
     * extra target or a second report of the same target fails.
     */
    private final List<class_1297> reported = new ArrayList<>();

    /**
     * Builds the shot with method_5883 and links it to the shared base. Its hit handler asserts it
     * was handed that same base, then records the target. Position (x, 65, 0) and velocity (vx,
     * vy, 0) are set before world.method_8649, so the shot is fully set up when the world receives
     * it.
     */
    private <T extends TurretProjectile> T fire(class_1299<T> type, double x, double vx, double vy) {
        T shot = type.method_5883(world);
        shot.setBase(base);
        shot.setHitHandler((level, projectile, b, target) -> {
            assertSame(base, b);
            reported.add(target);
        });
        shot.method_5814(x, 65, 0);
        shot.method_18800(vx, vy, 0);
        world.method_8649(shot);
        return shot;
    }

    private class_3222 at(String name, double x, double z) {
        class_3222 player = g.game.player(name, false);
        player.method_5814(x, 65, z);
        return player;
    }

    /**
     * A non-null owner makes method_6139 return that UUID; null leaves the Mob ownerless.
     */
    private Mob mob(UUID owner, double x, double z) {
        Mob mob = Mob.TYPE.method_5883(world);
        mob.owner = owner;
        mob.method_5814(x, 65, z);
        world.method_8649(mob);
        return mob;
    }

    private void wall(int x) {
        // Puts the first inventory expander's default block state at (x, 65, 0), on the line of a
        // shot fired along x.
        world.method_8501(new class_2338(x, 65, 0), ModBlocks.INVENTORY_EXPANDERS.get(0).method_9564());
    }

    @Test
    void bulletDealsAmpedDamageAndStopsAtABlockWithItsSound() {
        base.method_5447(TurretBaseBlockEntity.AMMO_SLOTS, new class_1799(ModItems.DAMAGE_AMP_MODULE, 2));
        wall(6);
        class_3222 target = at("Target", 3, 0);
        BulletProjectile bullet = fire(ModEntities.BULLET, 0, 1, 0);
        g.game.tick(4);
        assertTrue(bullet.method_31481());
        // The result is 15 rather than 14.8: the 5.2 total comes out truncated to 5, as
        // damageWithAmp does in ProjectileMathTest.
        assertEquals(15, target.method_6032()); // 2 + 20 health * 0.08 * 2 modules
        // Moved off the shot's line, so the second bullet can only stop at the wall at x = 6.
        target.method_5814(0, 0, 0);
        BulletProjectile second = fire(ModEntities.BULLET, 0, 1, 0);
        g.game.tick(10);
        assertTrue(second.method_31481());
        assertTrue(second.method_23317() < 6);
        // One sound for two bullets: the entity hit adds nothing to world.sounds and the block hit
        // adds one BULLET_HIT.
        assertEquals(List.of(ModSounds.BULLET_HIT), world.sounds);
    }

    @Test
    void grenadeFallsSlowsOnAHitAndBurstsAtItsFuse() {
        class_3222 target = at("Target", 4, 0);
        GrenadeProjectile grenade = fire(ModEntities.GRENADE, 0, 1, 0);
        g.game.tick(1);
        // Starting from vy = 0, drag leaves 0 and gravity takes 0.03, the order ProjectileMathTest
        // checks.
        assertEquals(-0.03, grenade.method_18798().field_1351, 1e-9);
        g.game.tick(3); // the fourth tick reaches the target
        assertEquals(25, grenade.field_6012);
        assertTrue(grenade.method_18798().field_1352 < 0.2);
        g.game.tick(3);
        // The target is untouched three ticks after the hit; only the burst one tick later does
        // damage.
        assertEquals(20, target.method_6032());
        g.game.tick(1);
        assertTrue(grenade.method_31481());
        // 6 damage split 90 to 10 leaves 20 − 6 = 14; the tolerance absorbs float rounding in the
        // shares.
        assertEquals(14, target.method_6032(), 1e-4); // 5.4 + 0.6 through armor
    }

    @Test
    void aBlockHitTakesEffectInItsTickAndPlasmaBurstsInTheBlock() {
        wall(3);
        GrenadeProjectile grenade = fire(ModEntities.GRENADE, 0, 1.5, 0.1);
        PlasmaProjectile plasma = fire(ModEntities.PLASMA, 0, 1, 0);
        plasma.method_5814(1.5, 65.5, 0.5);
        g.game.tick(3);
        assertTrue(grenade.method_23317() < 3);
        assertTrue(plasma.method_31481());
    }

    @Test
    void rocketHomesOrIsRemovedAndCutsTheDragonUnreported() {
        // A rocket never given a target through setTarget is gone after the first tick.
        RocketProjectile stray = fire(ModEntities.ROCKET, 0, 1, 0);
        class_3222 target = at("Target", 3, 0);
        class_1510 dragon = class_1299.field_6116.method_5883(world);
        dragon.method_5814(3, 65, -10);
        world.method_8649(dragon);
        RocketProjectile rocket = fire(ModEntities.ROCKET, 0, 0, 1);
        rocket.setTarget(target);
        g.game.tick(1);
        assertTrue(stray.method_31481());
        g.game.tick(20);
        assertTrue(rocket.method_31481());
        assertEquals(10, target.method_6032());
        // The dragon loses 10 but never appears in reported, so a hit on it skips the hit handler.
        assertEquals(190, dragon.method_6032());
        assertEquals(List.of(target), reported);
    }

    @Test
    void plasmaBurstsOnItsTargetAndNeighboursAndFadesAfterThirtyTicks() {
        class_3222 a = at("A", 3, 0);
        class_3222 b = at("B", 3, 1.5);
        PlasmaProjectile plasma = fire(ModEntities.PLASMA, 0, 1, 0);
        PlasmaProjectile stray = fire(ModEntities.PLASMA, 0, 0, 1);
        g.game.tick(5);
        assertTrue(plasma.method_31481());
        // B, 1.5 away from A along z, loses the same 8 as A does.
        assertEquals(12, a.method_6032());
        assertEquals(12, b.method_6032());
        assertEquals(List.of(a, b), reported);
        g.game.tick(25);
        assertFalse(stray.method_31481());
        // The stray hits nothing; it is still there after 5 + 25 = 30 ticks and is gone on the
        // 31st.
        g.game.tick(1);
        assertTrue(stray.method_31481());
    }

    @Test
    void blazingClayBurnsTheAreaAroundItsHit() {
        wall(4);
        class_3222 near = at("Near", 2, 3);
        BlazingClayProjectile clay = fire(ModEntities.BLAZING_CLAY, 0, 1, 0);
        g.game.tick(6);
        assertTrue(clay.method_31481());
        // Near stands 3 off the shot's line in z, so its loss of 3 and the true method_5809 come
        // from the area around the hit on the wall at x = 4.
        assertEquals(17, near.method_6032());
        assertTrue(near.method_5809());
    }

    @Test
    void addOnProjectileCarriesItsItemOnceAndTakesItAlongWhenAsked() {
        Carrier keeps = fire(Carrier.TYPE, 0, 0.1, 0);
        Carrier takes = fire(Carrier.TYPE, 0, 0.1, 0);
        // Only this carrier answers true from removeItemWithProjectile.
        takes.removeItem = true;
        keeps.setItem(new class_1799(ModItems.AMMO_GRENADE, 5));
        takes.setItem(new class_1799(ModItems.AMMO_GRENADE, 5));
        g.game.tick(3);
        List<class_1542> items = world.entities().stream()
                .filter(class_1542.class::isInstance).map(class_1542.class::cast).toList();
        assertEquals(2, items.size());
        // One item entity per carrier, and the first holds a count of 1 although each carrier was
        // given 5.
        assertEquals(1, items.get(0).method_6983().method_7947());
        keeps.method_31472();
        takes.method_31472();
        // Only the item of the carrier with removeItem set is removed. The check assumes the items
        // are listed in the order the carriers were fired.
        assertFalse(items.get(0).method_31481());
        assertTrue(items.get(1).method_31481());
    }

    @Test
    void shotsSpareTheProtectedCreditTheBaseReportOnceAndExpire() {
        class_3222 trusted = at("Trusted", 3, 0);
        class_3222 mate = at("Mate", 3, 0);
        class_3222 wand = at("Wand", 3, 0);
        owner.method_5814(3, 65, 0);
        base.getTrustManager().addTrustedPlayer(PlayerAdapter.info(owner), PlayerAdapter.identity(trusted));
        class_268 team = world.method_8428().method_1171("red");
        world.method_8428().method_1172("Owner", team);
        world.method_8428().method_1172("Mate", team);
        wand.method_6122(class_1268.field_5808, new class_1799(ModItems.OWNERSHIP_WAND));
        Mob pet = mob(owner.method_5667(), 3, 0);
        Mob stranger = mob(null, 3, 0);
        fire(ModEntities.PLASMA, 0, 1, 0); // two hurts on each target it bursts on
        BulletProjectile stray = fire(ModEntities.BULLET, 0, 0, 1);
        g.game.tick(10);
        // All five spared entities keep 20, while the stranger at the same spot drops to 12 and is
        // the only reported target.
        for (class_1309 spared : List.of(owner, trusted, mate, wand, pet)) assertEquals(20, spared.method_6032());
        assertEquals(12, stranger.method_6032());
        assertEquals(List.of(stranger), reported);
        TurretDamageSource source = (TurretDamageSource) stranger.lastSource;
        assertEquals(BASE, source.getBasePos());
        assertTrue(source.allowsLoot());
        // The stray bullet lasts 10 + 30 = 40 ticks and is removed on the 41st.
        g.game.tick(30);
        assertFalse(stray.method_31481());
        g.game.tick(1);
        assertTrue(stray.method_31481());
    }

    @Test
    void turretKillsRaiseTheBaseCountersPlayerKillsApart() {
        class_3222 victim = at("Victim", 3, 0);
        victim.method_6033(1);
        mob(null, 3, 0.5).method_6033(1);
        fire(ModEntities.PLASMA, 0, 1, 0);
        g.game.tick(5);
        // One burst kills both entities left at 1; that gives two kills, and only the player
        // counts as a player kill.
        assertEquals(2, base.getLogic().getKills());
        assertEquals(1, base.getLogic().getPlayerKills());
    }

    @Test
    void turretsAimAtAZombieShootItDeadPaidFromTheirBaseAndStopWhenItIsDrained() {
        class_2338 at = new class_2338(0, 64, 0);
        TurretBaseBlockEntity base = g.base(3, owner, at);
        TurretsGame.turret(owner, TurretType.MACHINE_GUN_TURRET, at, class_2350.field_11036);
        TurretsGame.turret(owner, TurretType.GRENADE_TURRET, at, class_2350.field_11039);
        base.getEnergy().generate(1000);
        base.method_5447(0, new class_1799(ModItems.AMMO_GRENADE, 5));
        owner.method_5814(2.5, 64, 0.5);
        class_1642 zombie = zombie();
        zombie.method_6033(4);
        g.game.tick(40);
        assertEquals(90, ((TurretBlockEntity) world.method_8321(at.method_10093(class_2350.field_11036))).getRenderYaw(1));
        assertTrue(zombie.method_31481());
        assertEquals(1, base.getLogic().getKills());
        // One grenade has left slot 0 and some of the 1000 energy was spent, while the owner at x
        // = 2.5 is unharmed.
        assertEquals(4, base.method_5438(0).method_7947());
        assertTrue(base.getEnergy().getAmount() < 1000);
        assertEquals(20, owner.method_6032());
        base.getEnergy().drain(1000);
        class_1642 next = zombie();
        g.game.tick(20);
        // With the energy drained, the next zombie keeps 20 and no TurretProjectile exists, even
        // though four grenades remain.
        assertEquals(20, next.method_6032());
        assertTrue(world.entities().stream().noneMatch(TurretProjectile.class::isInstance));
    }

    private class_1642 zombie() {
        class_1642 zombie = class_1299.field_6051.method_5883(world);
        zombie.method_5814(-5.5, 64, 0.5);
        world.method_8649(zombie);
        return zombie;
    }

    /** A living entity that may be tamed, and remembers what last hurt it. */
    static final class Mob extends class_1309 implements class_6025 {
        static final class_1299<Mob> TYPE = class_1299.class_1300.method_5903(Mob::new, class_1311.field_17715)
                .method_17687(0.6f, 1.8f).method_5905("test:mob");
        UUID owner;
        class_1282 lastSource;

        Mob(class_1299<Mob> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public UUID method_6139() {
            return owner;
        }

        @Override
        public boolean method_5643(class_1282 source, float amount) {
            // Stored before super runs, so a hit that super turns down is still recorded.
            lastSource = source;
            return super.method_5643(source, amount);
        }
    }

    /** An add-on's item-carrying projectile, registered as an add-on would. */
    static final class Carrier extends ItemCarryingProjectile {
        static final class_2960 ID = class_2960.method_60655("addon", "carrier");
        /**
         * Registered under addon:carrier through VersionCompat.buildEntityType, the way an add-on
         * would register its own projectile type.
         */
        static final class_1299<Carrier> TYPE = class_2378.method_10230(class_7923.field_41177, ID, VersionCompat.buildEntityType(
                class_1299.class_1300.method_5903(Carrier::new, class_1311.field_17715).method_17687(0.25f, 0.25f), ID));
        /**
         * Answered by removeItemWithProjectile; false unless a test sets it.
         */
        boolean removeItem;

        Carrier(class_1299<Carrier> type, class_1937 world) {
            super(type, world);
        }

        @Override
        protected boolean removeItemWithProjectile() {
            return removeItem;
        }

        @Override
        protected TurretType getTurretType() {
            return TurretType.MACHINE_GUN_TURRET;
        }

        @Override
        public float getGravityEffect() {
            return 0;
        }

        /**
         * Empty hit hooks: the carrier exercises item carrying alone.
         */
        @Override
        protected void onHitEntity(class_1297 target) {
        }

        @Override
        protected void onHitBlock(class_2680 state, class_2338 pos) {
        }
    }
}
