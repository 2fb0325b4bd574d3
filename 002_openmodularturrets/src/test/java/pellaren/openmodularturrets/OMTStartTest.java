/*
 * Checks in one walk-through what the mod's server and client starts register, asking the same
 * client objects and Fabric registries the game uses: block-entity and entity renderers, builtin
 * item renderers, the fence render layer, the creative tab, the tooltip hook and the world-render
 * hook. The last part depends on the shared client buffers, counted before and after each frame,
 * and on the order of events: a ray is sent, drawn, expired by a client tick, then a second is
 * sent and dropped by leaving the game.
 */
package pellaren.openmodularturrets;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

import pellaren.omlib.compat.network.NetworkCompat;
import pellaren.openmodularturrets.client.render.blockentity.LeverRenderer;
import pellaren.openmodularturrets.client.render.blockentity.TurretRenderer;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.network.OMTPackets;
import pellaren.openmodularturrets.network.RayPacket;
import pellaren.openmodularturrets.registry.*;

/** Job 1: what the server and client starts register, reached as the game reaches it. */
class OMTStartTest {
    @Test
    void startsRegisterScreensRenderersLayersCutoutTooltipAndClientHooks() {
        // Constructing the fixture runs the once-per-JVM start, so everything checked below is
        // already registered.
        TurretsGame t = new TurretsGame();
        class_3222 player = t.game.join("Alex", false);
        class_310 client = class_310.method_1551();
        class_2338 pos = new class_2338(0, 0, 3);
        // (The screens are opened from the menus in BaseHostJobTest and LeverGeneratorJobTest.)
        // Renderers built from their factories, baking the model layers they name.
        assertInstanceOf(TurretRenderer.class, client.field_1769.blockEntityRenderer(ModBlockEntities.TURRET));
        assertInstanceOf(LeverRenderer.class, client.field_1769.blockEntityRenderer(ModBlockEntities.LEVER));
        // An entity of each type is created in the client world because the dispatcher is asked
        // for a renderer per entity, not per type.
        Stream.of(ModEntities.BULLET, ModEntities.GRENADE, ModEntities.ROCKET, ModEntities.PLASMA, ModEntities.BLAZING_CLAY)
                .forEach(type -> assertNotNull(client.method_1561().getRenderer(type.method_5883(client.field_1687)), type.toString()));
        Stream.concat(ModItems.TURRETS.values().stream(), Stream.of(ModItems.LEVER))
                .forEach(item -> assertNotNull(BuiltinItemRendererRegistry.INSTANCE.get(item), item.toString()));
        // assertSame: each fence's default state must map to the very layer object method_23581
        // returns.
        ModBlocks.FENCES.forEach(fence -> assertSame(class_1921.method_23581(), class_4696.method_23679(fence.method_9564())));

        List<class_1792> tab = class_7923.field_44687.method_10223(OMT.id("main")).method_47313().stream().map(class_1799::method_7909).toList();
        // Counts every stack in the tab, so adding or removing any tab item changes this number.
        assertEquals(38, tab.size());
        assertTrue(tab.containsAll(ModItems.TURRETS.values()) && tab.contains(ModItems.OWNERSHIP_WAND));

        List<class_2561> lines = new ArrayList<>();
        ItemTooltipCallback.EVENT.invoker().getTooltip(new class_1799(ModItems.LEVER), class_1792.class_9635.field_51353,
                class_1836.field_41070, lines);
        // The lever gets exactly one tooltip line from the registered callback.
        assertEquals(1, lines.size());

        // World render: rays after translucent, the refusal caption last; a tick expires a ray, leaving drops them.
        class_4597.class_4598 buffers = client.method_22940().method_23000();
        client.field_1687.method_8501(pos, ModBlocks.TURRET_BASES.get(0).method_9564());
        client.field_1724.method_6122(class_1268.field_5808, new class_1799(ModItems.TURRETS.get(TurretType.GRENADE_TURRET)));
        // Holding a grenade turret with the crosshair on the top of a tier 1 base makes the
        // outline hook draw and caption a refusal.
        client.field_1765 = TurretsGame.hit(pos, class_2350.field_11036);
        IntConsumer ray = ticks -> NetworkCompat.sendToPlayer(player, OMTPackets.RAY,
                new RayPacket(class_243.field_1353, new class_243(0, 4, 0), -1, ticks, false));
        ray.accept(1);
        int rays = buffers.vertices(class_1921.method_23593()).size();
        // The buffers and the font's drawn list accumulate across frames and tests, so only
        // increases are asserted.
        int captions = client.field_1772.drawn.size();
        client.field_1769.render(new class_4587(), 0);
        int drawn = buffers.vertices(class_1921.method_23593()).size();
        assertTrue(drawn > rays);
        // Exactly one new caption: the refusal, drawn after the rays.
        assertEquals(captions + 1, client.field_1772.drawn.size());
        client.method_1574();
        client.field_1769.render(new class_4587(), 0);
        // One client tick expired the one-tick ray, so this frame adds no vertices to that layer.
        assertEquals(drawn, buffers.vertices(class_1921.method_23593()).size());
        ray.accept(5);
        t.game.disconnect();
        client.field_1765 = null;
        client.field_1769.render(new class_4587(), 0);
        // A five-tick ray sent before leaving is not drawn afterwards, and the cleared crosshair
        // stops the outline, so no vertices are added.
        assertEquals(drawn, buffers.vertices(class_1921.method_23593()).size());
    }
}
