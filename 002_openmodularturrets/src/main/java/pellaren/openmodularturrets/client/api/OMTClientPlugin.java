package pellaren.openmodularturrets.client.api;

import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_630;

import pellaren.openmodularturrets.client.model.TurretModel;
import pellaren.openmodularturrets.core.turret.TurretType;

/**
 * The "openmodularturrets_client" entry point: another mod implements this to contribute turret
 * models for its own turret types, or to replace the model of a built-in one.
 */
@Environment(EnvType.CLIENT)
public interface OMTClientPlugin {

    /** Registers this plugin's turret models; runs once, when the client starts. */
    void registerTurretModels(ModelRegistrar registrar);

    /** Receives the models a plugin contributes. */
    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    interface ModelRegistrar {
        /**
         * Draws turrets of {@code type} with the model {@code factory} builds from the baked
         * {@code layer}, whose definition is {@code definition}. A later registration for the
         * same type replaces an earlier one.
         */
        void register(TurretType type, class_5601 layer, Supplier<class_5607> definition,
                      Function<class_630, TurretModel> factory);
    }
}
