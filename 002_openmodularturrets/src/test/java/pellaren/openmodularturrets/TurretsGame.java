package pellaren.openmodularturrets;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;

import pellaren.omlib.TestGame;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.client.compat.jade.OMTJadeClientPlugin;
import pellaren.openmodularturrets.client.platform.fabric.OMTFabricClient;
import pellaren.openmodularturrets.compat.jade.OMTJadePlugin;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.platform.fabric.OMTFabric;
import pellaren.openmodularturrets.registry.ModBlocks;
import pellaren.openmodularturrets.registry.ModItems;

import snownee.jade.impl.WailaRegistration;

/**
 * Test fixture: omlib and the turrets mod started once per JVM as the loader would (main, client
 * and Jade entrypoints), around an omlib {@link TestGame}; blocks placed through their items.
 */
public final class TurretsGame {
    /** What the Jade plugins registered. */
    public static final WailaRegistration JADE = new WailaRegistration();
    /**
     * Guards start, so the entrypoints run at most once per JVM, however many games are built.
     */
    private static boolean started;

    public final TestGame game = new TestGame();
    public final class_3218 world = game.world;

    public TurretsGame() {
        start();
    }

    /**
     * Synchronized so that tests running in parallel cannot run the entrypoints twice.
     */
    public static synchronized void start() {
        if (started) return;
        started = true;
        // omlib starts first. Then the main, client and Jade entrypoints run in that order.
        TestGame.start();
        new OMTFabric().onInitialize();
        new OMTFabricClient().onInitializeClient();
        new OMTJadePlugin().register(JADE);
        new OMTJadeClientPlugin().registerClient(JADE);
    }

    /** {@code player} places {@code item} from their main hand against {@code face} of {@code pos} (at {@code pos} if air). */
    public static class_1269 place(class_3222 player, class_1792 item, class_2338 pos, class_2350 face) {
        // Placement reads the stack from the main hand, so the item must be put there first.
        player.method_6122(class_1268.field_5808, new class_1799(item));
        return ((class_1747) item).method_7712(new class_1750(player, class_1268.field_5808,
                player.method_5998(class_1268.field_5808), hit(pos, face)));
    }

    /** A base of {@code tier} (1 to 5) placed at {@code pos} by {@code owner}. */
    public TurretBaseBlockEntity base(int tier, class_3222 owner, class_2338 pos) {
        // Tiers are 1-based while TURRET_BASES is 0-based, so tier 1 is index 0.
        place(owner, ModBlocks.TURRET_BASES.get(tier - 1).method_8389(), pos, class_2350.field_11036);
        return (TurretBaseBlockEntity) world.method_8321(pos);
    }

    /** A turret of {@code type} placed by {@code player} on {@code face} of the base at {@code base}. */
    public static class_1269 turret(class_3222 player, TurretType type, class_2338 base, class_2350 face) {
        return place(player, ModItems.TURRETS.get(type), base, face);
    }

    /** A right-click on {@code pos} with the main hand, as Fabric hands it to the mods. */
    public static class_1269 use(class_3222 player, class_2338 pos) {
        return UseBlockCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808,
                hit(pos, class_2350.field_11036));
    }

    public static class_3965 hit(class_2338 pos, class_2350 face) {
        // The hit lands at the block's centre and is never marked as inside the block.
        return new class_3965(class_243.method_24953(pos), face, pos, false);
    }
}
