/*
 * Gathers the mod's client-side setup into static entry points, each taking the registrar or list
 * it should fill as an argument: menu screens, model layers, block-entity, entity and item
 * renderers, cutout blocks and camo blocks. The class keeps no mutable state; each registration
 * method forwards mod registry entries or constructor references to the registrar it is handed.
 * Tooltip text is built by running one fixed chain of appenders over a single shared line list.
 * The ray renderer is set up in init and cleared again in onDisconnect.
 */
package pellaren.openmodularturrets.client;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_7923;

import pellaren.omlib.client.ScreenRegistrar;
import pellaren.omlib.client.camo.CamoModels;
import pellaren.omlib.client.screen.CamoScreenExtras;
import pellaren.omlib.client.tooltip.OwnershipWandTooltip;
import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.client.model.TurretModels;
import pellaren.openmodularturrets.client.render.BlockEntityRendererRegistrar;
import pellaren.openmodularturrets.client.render.EntityRendererRegistrar;
import pellaren.openmodularturrets.client.render.blockentity.LeverRenderer;
import pellaren.openmodularturrets.client.render.blockentity.TurretRenderer;
import pellaren.openmodularturrets.client.render.effect.RayRenderer;
import pellaren.openmodularturrets.client.render.entity.PlasmaRenderer;
import pellaren.openmodularturrets.client.render.entity.ProjectileRenderers;
import pellaren.openmodularturrets.client.render.item.ItemStackRenderer;
import pellaren.openmodularturrets.client.render.item.LeverItemRenderer;
import pellaren.openmodularturrets.client.render.item.TurretItemRenderer;
import pellaren.openmodularturrets.client.screen.GeneratorScreen;
import pellaren.openmodularturrets.client.screen.TrapCamoExtras;
import pellaren.openmodularturrets.client.screen.TurretBaseScreen;
import pellaren.openmodularturrets.client.tooltip.AmmoTooltip;
import pellaren.openmodularturrets.client.tooltip.GeneratorTooltip;
import pellaren.openmodularturrets.client.tooltip.InventoryExpanderTooltip;
import pellaren.openmodularturrets.client.tooltip.LeverTooltip;
import pellaren.openmodularturrets.client.tooltip.MemoryCardTooltip;
import pellaren.openmodularturrets.client.tooltip.ModuleTooltip;
import pellaren.openmodularturrets.client.tooltip.OwnershipWandImmunityTooltip;
import pellaren.openmodularturrets.client.tooltip.TurretBaseTooltip;
import pellaren.openmodularturrets.client.tooltip.TurretTooltip;
import pellaren.openmodularturrets.registry.ModBlockEntities;
import pellaren.openmodularturrets.registry.ModBlocks;
import pellaren.openmodularturrets.registry.ModItems;
import pellaren.openmodularturrets.registry.ModMenus;

/**
 * Client-only mod initialisation and registration. Everything here touches
 * client classes directly, so it must only ever be reached from
 * client-environment code.
 */
@Environment(EnvType.CLIENT)
public final class OMTClient {
    /**
     * Tooltip decorators, run in order by {@link #appendTooltip}.
     */
    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    private interface TooltipAppender {
        /**
         * Appenders add to the caller's list in place rather than returning lines, so every
         * appender writes into the same list and sees what earlier ones added.
         */
        void append(class_1799 stack, class_1836 flag, List<class_2561> lines);
    }

    /**
     * The list order is the order in which tooltip lines are appended; List.of makes it immutable,
     * so appenders can only be added by editing this list.
     */
    private static final List<TooltipAppender> TOOLTIPS = List.of(
            TurretBaseTooltip::append,
            TurretTooltip::append,
            AmmoTooltip::append,
            ModuleTooltip::append,
            LeverTooltip::append,
            GeneratorTooltip::append,
            InventoryExpanderTooltip::append,
            MemoryCardTooltip::append,
            OwnershipWandTooltip::append,
            OwnershipWandImmunityTooltip::append
    );

    /**
     * Static-only holder; never instantiated.
     */
    private OMTClient() {
    }

    /**
     * Widget hook, ray renderer and turret models are set up in this order; the plugin list is
     * passed unchanged to TurretModels.init.
     */
    public static void init(List<TurretModels.Plugin> plugins) {
        CamoScreenExtras.register(TrapCamoExtras::addWidgets);
        RayRenderer.init();
        TurretModels.init(plugins);
    }

    public static void registerScreens(ScreenRegistrar registrar) {
        registrar.register(ModMenus.TURRET_BASE, TurretBaseScreen::new);
        registrar.register(ModMenus.GENERATOR, GeneratorScreen::new);
    }

    /**
     * Each layer is paired with a supplier method reference, so the layer definition is built only
     * when the registrar calls the supplier, not during this method.
     */
    public static void registerModelLayers(
            BiConsumer<class_5601, Supplier<class_5607>> registrar) {
        // TurretModels registers its own layers first, then the lever and plasma layers are added.
        TurretModels.registerLayers(registrar);
        registrar.accept(LeverRenderer.LAYER, LeverRenderer::createLayer);
        registrar.accept(PlasmaRenderer.LAYER, PlasmaRenderer::createLayer);
    }

    public static void registerBlockEntityRenderers(BlockEntityRendererRegistrar registrar) {
        registrar.register(ModBlockEntities.TURRET, TurretRenderer::new);
        registrar.register(ModBlockEntities.LEVER, LeverRenderer::new);
    }

    public static void registerEntityRenderers(EntityRendererRegistrar registrar) {
        ProjectileRenderers.register(registrar);
    }

    public static void registerItemRenderers(
            BiConsumer<class_1792, ItemStackRenderer> registrar) {
        // The lever gets one shared renderer instance; the turret items are handed over together
        // and TurretItemRenderer.register pairs each with a renderer.
        registrar.accept(ModItems.LEVER, new LeverItemRenderer());
        TurretItemRenderer.register(ModItems.TURRETS, registrar);
    }

    public static List<? extends class_2248> cutoutBlocks() {
        // Returns the FENCES field itself, so callers see that list rather than a fresh
        // collection.
        return ModBlocks.FENCES;
    }

    // Only the camo blocks registered under this mod's namespace.
    public static class_2248[] camoBlocks() {
        // Each block's registry ID is looked up and kept only when its namespace equals
        // OMT.MOD_ID; a camo block with an ID in any other namespace is dropped, and the survivors
        // go into a new array.
        return CamoModels.camoBlocks().stream()
                .filter(block -> class_7923.field_41175.method_10221(block).method_12836().equals(OMT.MOD_ID))
                .toArray(class_2248[]::new);
    }

    public static void appendTooltip(class_1799 stack,
                                     class_1836 flag,
                                     List<class_2561> lines) {
        // Appenders run strictly in list order; an exception thrown by one stops the later ones
        // from adding their lines.
        for (TooltipAppender appender : TOOLTIPS) {
            appender.append(stack, flag, lines);
        }
    }

    /**
     * Clears the ray renderer's state when the client disconnects.
     */
    public static void onDisconnect() {
        RayRenderer.clear();
    }
}
