/*
 * Drives the lever and the generator the way play does: blocks are placed through their items,
 * right-clicks go through the use event, items move through the generator's menu, and the server
 * and client are ticked to see energy, burn time, lever angle and screen text change. Two fuels
 * and their bucket remainder are registered once for the whole class, and each test leaves the
 * game afterwards so the next one joins a fresh player.
 */
package pellaren.openmodularturrets;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.blockentity.misc.GeneratorBlockEntity;
import pellaren.openmodularturrets.blockentity.misc.LeverBlockEntity;
import pellaren.openmodularturrets.client.screen.GeneratorScreen;
import pellaren.openmodularturrets.menu.GeneratorMenu;
import pellaren.openmodularturrets.registry.ModBlocks;
import pellaren.openmodularturrets.registry.ModItems;

/** Job 5: the lever cranked by a player, the generator fed through its menu and ticked by the world. */
class LeverGeneratorJobTest {
    /** Fuels as a mod would add them: coal burns 40 ticks; lava 100, leaving its bucket. */
    static final class_1792 COAL = item("coal", new class_1792.class_1793()),
            BUCKET = item("bucket", new class_1792.class_1793()),
            LAVA = item("lava", new class_1792.class_1793().method_7889(1).method_7896(BUCKET));

    static {
        // The static block comes after the field initializers in the source, so COAL and LAVA are
        // already registered items when they are given burn times.
        FuelRegistry.INSTANCE.add(COAL, 40);
        FuelRegistry.INSTANCE.add(LAVA, 100);
    }

    final TurretsGame t = new TurretsGame();
    final class_310 client = class_310.method_1551();

    static class_1792 item(String name, class_1792.class_1793 settings) {
        // Registers a new item with the given settings under the omttest namespace and returns it,
        // so it can be held, burned and compared by identity.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("omttest", name), new class_1792(settings));
    }

    @AfterEach
    void leave() {
        // Without leaving, the next test's join would find the previous player still connected.
        t.game.disconnect();
    }

    @Test
    void crankingTurnsTheLeverAndChargesTheBaseItFaces() {
        class_3222 owner = t.game.join("Owner", false);
        class_2338 at = new class_2338(0, 0, 12);
        TurretsGame.place(owner, ModItems.LEVER, at, class_2350.field_11036);
        // Placed facing the way the player looks (south), so it cranks the base south of it.
        TurretBaseBlockEntity base = t.base(1, owner, at.method_10093(class_2350.field_11035));
        LeverBlockEntity lever = (LeverBlockEntity) client.field_1687.method_8321(at);
        TurretsGame.use(owner, at);
        // Two cranks together must put 100 energy into the base before any tick.
        TurretsGame.use(owner, at);
        assertEquals(100, base.getEnergy().getAmount());
        client.method_1574();
        // One client tick in, the lever drawn halfway to the next tick sits at 7.5 degrees.
        assertEquals(7.5f, lever.getRotation(0.5f));
        for (int i = 0; i < 20; i++) client.method_1574();
        // After 21 client ticks in all it settles at 180 degrees, twice the 90 that a single crank
        // reaches in RenderJobTest.
        assertEquals(180f, lever.getRotation(0));
    }

    @Test
    void generatorBurnsFuelPushesEnergyToTheBaseAndItsScreenShowsBoth() {
        class_3222 owner = t.game.join("Owner", false);
        class_2338 at = new class_2338(0, 0, 15);
        TurretsGame.place(owner, ModBlocks.GENERATOR.method_8389(), at, class_2350.field_11036);
        TurretBaseBlockEntity base = t.base(1, owner, at.method_10093(class_2350.field_11034));
        TurretsGame.use(owner, at);
        // Using the generator opened its menu, which is now the server player's open container.
        GeneratorMenu menu = (GeneratorMenu) owner.field_7512;
        owner.method_31548().method_5447(0, new class_1799(COAL, 2));
        // The click on menu slot 28 is what carries the two coal from inventory slot 0 into the
        // generator.
        menu.method_7593(28, 0, class_1713.field_7794, owner);
        t.game.tick(25);
        // In 25 ticks the base has received 500 energy, while the screen below shows the generator
        // itself at 0, so what it made has been pushed on.
        assertEquals(500, base.getEnergy().getAmount());
        // One of the two coal is burning, so one remains in the fuel slot.
        assertEquals(1, ((GeneratorBlockEntity) t.world.method_8321(at)).method_5438(0).method_7947());

        GeneratorScreen screen = assertInstanceOf(GeneratorScreen.class, client.field_1755);
        class_332 context = new class_332(427, 240);
        screen.method_25394(context, 0, 0, 0);
        // The drawn texts are passed as the failure message so a mismatch shows what the screen
        // actually printed.
        assertTrue(context.texts.containsAll(java.util.List.of("Energy: 0 / 20000", "Burning: 1s")), context.texts.toString());
    }

    @Test
    void aFullGeneratorLightsNoFuelAndSpentFuelLeavesItsRemainder() {
        t.world.method_8501(new class_2338(0, 0, 18), ModBlocks.GENERATOR.method_9564());
        GeneratorBlockEntity generator = (GeneratorBlockEntity) t.world.method_8321(new class_2338(0, 0, 18));
        // Set straight to 20000, the capacity the screen shows, to test that a full generator does
        // not light fuel.
        generator.getEnergy().setAmountUnchecked(20_000);
        generator.method_5447(0, new class_1799(LAVA));
        t.game.tick(1);
        // Burn time 0 means the lava was not consumed while full.
        assertEquals(0, generator.getBurnTime());
        generator.getEnergy().setAmountUnchecked(0);
        t.game.tick(1);
        // With room again, one tick lights the lava: 100 burn ticks minus the one just spent
        // leaves 99.
        assertEquals(99, generator.getBurnTime());
        // The lava's remainder from its item settings replaces it in the slot.
        assertSame(BUCKET, generator.method_5438(0).method_7909());
    }
}
