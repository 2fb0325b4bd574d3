package pellaren.openmodularturrets.client.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5599;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_630;

import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.client.api.OMTClientPlugin;
import pellaren.openmodularturrets.core.turret.TurretType;

/**
 * The turret model of each turret type: the built-in types share the placeholder model, and
 * client plugins add or replace models on top.
 */
@Environment(EnvType.CLIENT)
public final class TurretModels {

    /** A plugin entry point, tagged with the id of the mod declaring it. */
    public record Plugin(String modId, OMTClientPlugin plugin) {
    }

    @Environment(EnvType.CLIENT)
    private record Entry(class_5601 layer, Supplier<class_5607> definition,
                         Function<class_630, TurretModel> factory) {
    }

    /** Insertion order, so layers are registered in the order types were added. */
    private static final Map<TurretType, Entry> ENTRIES = new LinkedHashMap<>();

    private TurretModels() {
    }

    /**
     * Gives every built-in type the placeholder model, then runs the plugins in order. A plugin
     * that throws is logged and skipped; what it registered before throwing stays.
     */
    public static void init(List<Plugin> plugins) {
        // Cleared first, so calling init again starts from the built-in types alone, not from
        // earlier plugins' entries.
        ENTRIES.clear();
        // One shared Entry, so all built-in types have one layer, and registerLayers registers it
        // once.
        Entry placeholder = new Entry(PlaceholderTurretModel.LAYER, PlaceholderTurretModel::createLayer,
                PlaceholderTurretModel::new);
        // Built-ins go in before the plugins, so a plugin registering a built-in type replaces its
        // placeholder; the type keeps its first position in the map.
        TurretType.BUILT_IN.forEach(type -> ENTRIES.put(type, placeholder));
        for (Plugin plugin : plugins) {
            try {
                plugin.plugin().registerTurretModels((type, layer, definition, factory) ->
                        ENTRIES.put(type, new Entry(layer, definition, factory)));
            } catch (RuntimeException e) {
                OMT.LOGGER.error("Turret model plugin of {} failed", plugin.modId(), e);
            }
        }
    }

    /** Registers each model layer once, however many types share it. */
    public static void registerLayers(BiConsumer<class_5601, Supplier<class_5607>> registrar) {
        Map<class_5601, Supplier<class_5607>> layers = new LinkedHashMap<>();
        // putIfAbsent keeps the first definition seen for a layer; a later type naming the same
        // layer with another definition is ignored.
        ENTRIES.values().forEach(entry -> layers.putIfAbsent(entry.layer(), entry.definition()));
        layers.forEach(registrar);
    }

    /** Builds a fresh model for every type from the baked layers in {@code models}. */
    public static Map<TurretType, TurretModel> bake(class_5599 models) {
        Map<TurretType, TurretModel> baked = new HashMap<>();
        ENTRIES.forEach((type, entry) -> baked.put(type, entry.factory().apply(models.method_32072(entry.layer()))));
        return baked;
    }

    /**
     * True for every built-in type once init has run, and for every type a plugin registered.
     */
    public static boolean hasModel(TurretType type) {
        return ENTRIES.containsKey(type);
    }
}
