/*
 * Checks two text paths shown to players. Fabric's item tooltip event is invoked for a sample of
 * the mod's items, and each item's lines are compared exactly; a hardened block must get none. For
 * Jade, a fresh registration receives two minimal components playing Jade's own name and
 * item-storage providers, then every "jade" entrypoint registers its server and client parts into
 * it, and tooltips are built for a base, a turret and a hardened block as seen by their owner or a
 * stranger. Changing concealment or camouflage on the world's blocks between calls shows which
 * lines depend on them.
 */
package pellaren.openmodularturrets;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

import pellaren.omlib.camo.CamoHost;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.registry.ModBlocks;
import pellaren.openmodularturrets.registry.ModItems;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.JadeIds;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.impl.WailaRegistration;

/** Job 8: item tooltips through Fabric's tooltip event; Jade lines, disguise and item storage through the jade entrypoints. */
class TooltipJadeJobTest {
    @Test
    void tooltipEventDescribesEachOwnItemAndNothingElse() {
        // Tooltips need only the registrations, not a running game.
        TurretsGame.start();
        // Insertion order keeps the checks, and any failure, in the order listed.
        Map<class_1792, List<String>> expected = new LinkedHashMap<>();
        expected.put(ModBlocks.TURRET_BASES.get(0).method_8389(), List.of("Tier 1 turret base: carries up to 2 turrets"));
        // Tier 1 and tier 5 bases bracket the capacity line: 2 turrets at tier 1, 6 at tier 5.
        expected.put(ModBlocks.TURRET_BASES.get(4).method_8389(), List.of("Tier 5 turret base: carries up to 6 turrets"));
        expected.put(ModItems.TURRETS.get(TurretType.ROCKET_TURRET), List.of("Attaches to a turret base of tier 4 or higher"));
        expected.put(ModItems.AMMO_GRENADE, List.of("Ammo for the grenade launcher turret"));
        expected.put(ModItems.AMMO_BLAZING_CLAY, List.of("Ammo for the incendiary turret"));
        expected.put(ModItems.DAMAGE_AMP_MODULE, List.of("Turret base module: each one raises its turrets' damage"));
        expected.put(ModItems.LOOTING_MODULE, List.of("Turret base module: each one raises the looting of its kills"));
        expected.put(ModItems.LEVER, List.of("Turn it to charge the turret base it faces"));
        expected.put(ModBlocks.GENERATOR.method_8389(), List.of("Burns furnace fuel into energy for the blocks around it"));
        expected.put(ModBlocks.INVENTORY_EXPANDERS.get(2).method_8389(), List.of("Tier 3 inventory expander"));
        expected.put(ModItems.MEMORY_CARD, List.of("A memory card for turret base settings"));
        expected.put(ModItems.OWNERSHIP_WAND, List.of("Claims spread to connected blocks", "Turrets spare whoever holds it"));
        // An empty expectation checks that the hook adds nothing to items it does not describe.
        expected.put(ModBlocks.HARDENED.get(0).method_8389(), List.of());
        expected.forEach((item, want) -> {
            List<class_2561> lines = new ArrayList<>();
            ItemTooltipCallback.EVENT.invoker().getTooltip(new class_1799(item), class_1792.class_9635.field_51353,
                    class_1836.field_41070, lines);
            assertEquals(want, lines.stream().map(class_2561::getString).toList(), item.toString());
        });
    }

    @Test
    void jadeShowsServerLinesDisguisesCamoAndHidesItemStorage() {
        TurretsGame t = new TurretsGame();
        WailaRegistration jade = new WailaRegistration();
        // Jade's own components: the object's name (the fake block's when set) and item storage.
        jade.registerBlockComponent(component(class_2960.method_60655("jade", "object_name"), (tip, a) ->
                tip.add(a.getFakeBlock().method_7960() ? a.getBlock().method_9518() : a.getFakeBlock().method_7964())), class_2248.class);
        // Adds "items" only for blocks with a block entity; it appears in the expected lines for
        // the hardened block but not for the base or turret.
        jade.registerBlockComponent(component(JadeIds.UNIVERSAL_ITEM_STORAGE, (tip, a) -> {
            if (a.getBlockEntity() != null) tip.add(class_2561.method_43470("items"));
        }), class_2248.class);
        for (IWailaPlugin plugin : FabricLoader.getInstance().getEntrypoints("jade", IWailaPlugin.class)) {
            plugin.register(jade);
            // Both halves go into the same registration the tooltips are built from.
            plugin.registerClient(jade);
        }
        class_3222 owner = t.game.player("Ann", false), stranger = t.game.player("Sam", false);
        class_2338 basePos = new class_2338(40, 0, 0), turretPos = basePos.method_10093(class_2350.field_11036), wallPos = new class_2338(42, 0, 0);
        // A tier 2 base with one kill counted, which its Jade lines report as Kills: 1 (players:
        // 0).
        t.base(2, owner, basePos).getLogic().increaseKillCounter();
        assertEquals(class_1269.field_5812, TurretsGame.turret(owner, TurretType.MACHINE_GUN_TURRET, basePos, class_2350.field_11036));
        // The position is air, so the hardened block lands at wallPos itself.
        TurretsGame.place(owner, ModBlocks.HARDENED.get(0).method_8389(), wallPos, class_2350.field_11036);

        assertEquals(List.of("Turret Base (Tier 2)", "Owner: Ann", "Tier: 2", "Energy: 0 / 20000", "Kills: 1 (players: 0)"),
                lines(jade, t.world, stranger, basePos));
        assertEquals(List.of("Machine Gun Turret", "Owner: Ann", "Type: Machine Gun Turret"), lines(jade, t.world, stranger, turretPos));
        assertEquals(List.of("Hardened Block (Tier 1)", "items", "Owner: Ann"), lines(jade, t.world, stranger, wallPos));
        t.world.method_8501(turretPos, t.world.method_8320(turretPos).method_11657(TurretBlock.CONCEALED, true));
        // Concealing the turret drops its Type line while the owner line stays.
        assertEquals(List.of("Machine Gun Turret", "Owner: Ann"), lines(jade, t.world, stranger, turretPos));

        // Camouflaged: a stranger sees only the disguise, the owner the base.
        ((CamoHost) t.world.method_8321(basePos)).setCamo(ModBlocks.INVENTORY_EXPANDERS.get(0).method_9564());
        // A stranger sees only the disguise's name: no owner line and none of the base's lines.
        assertEquals(List.of("Inventory Expander (Tier 1)"), lines(jade, t.world, stranger, basePos));
        // The owner still sees the base, with the owner line second.
        assertEquals("Owner: Ann", lines(jade, t.world, owner, basePos).get(1));
    }

    /**
     * Wraps a lambda as a Jade component under the given id; the plugin config is ignored.
     */
    private static IBlockComponentProvider component(class_2960 uid, BiConsumer<ITooltip, BlockAccessor> body) {
        return new IBlockComponentProvider() {
            @Override
            public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
                body.accept(tooltip, accessor);
            }

            @Override
            public class_2960 getUid() {
                return uid;
            }
        };
    }

    private static List<String> lines(WailaRegistration jade, class_3218 world, class_3222 viewer, class_2338 pos) {
        // The accessor reads the block state and block entity as they are now, so each call
        // reflects changes made between calls; the hit is always on the top face.
        return jade.tooltip(jade.blockAccessor().level(world).player(viewer).hit(TurretsGame.hit(pos, class_2350.field_11036))
                .blockState(world.method_8320(pos)).blockEntity(world.method_8321(pos)).build())
                .stream().map(class_2561::getString).toList();
    }
}
