/*
 * Draws turret items through TurretRenderer.renderModel. Because the constructor is private,
 * register is the only way to obtain instances, and it makes one renderer for each turret type
 * that TurretModels.hasModel accepts. Each renderer bakes the whole model map on its first render,
 * then looks up its own type and draws nothing if that type is missing.
 */
package pellaren.openmodularturrets.client.render.item;

import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

import pellaren.openmodularturrets.client.model.TurretModel;
import pellaren.openmodularturrets.client.model.TurretModels;
import pellaren.openmodularturrets.client.render.blockentity.TurretRenderer;
import pellaren.openmodularturrets.core.turret.TurretType;

/**
 * Renders turret items as their 3D turret model.
 */
@Environment(EnvType.CLIENT)
public class TurretItemRenderer implements ItemStackRenderer {

    private final TurretType type;
    /** Baked lazily on first render. */
    private Map<TurretType, TurretModel> models;

    private TurretItemRenderer(TurretType type) {
        this.type = type;
    }

    /**
     * Registers a renderer for every given turret item that has a turret
     * model.
     */
    public static void register(Map<TurretType, ? extends class_1935> items,
                                BiConsumer<class_1792, ItemStackRenderer> registrar) {
        items.forEach((type, item) -> {
            // Types that have no model are skipped, so the registrar gets no entry for those
            // items.
            if (TurretModels.hasModel(type)) {
                registrar.accept(item.method_8389(), new TurretItemRenderer(type));
            }
        });
    }

    @Override
    public void render(class_1799 stack, class_811 context, class_4587 poseStack,
                       class_4597 buffers, int packedLight, int packedOverlay) {
        if (this.models == null) {
            this.models = TurretModels.bake(class_310.method_1551().method_31974());
        }
        TurretModel model = this.models.get(this.type);
        // A type missing from the baked map makes render return before poseStack is touched.
        if (model == null) {
            return;
        }
        // Aim and activity are set to zero and false on every call, so the item shows the same
        // pose whatever values this model held before.
        model.setAim(0.0F, 0.0F);
        model.setActivity(false, 0.0F);

        poseStack.method_22903();
        // Each axis is shifted by 0.5 before renderModel, and the shift is closed by the
        // method_22909 call that follows.
        poseStack.method_22904(0.5D, 0.5D, 0.5D);
        TurretRenderer.renderModel(model, poseStack, buffers, packedLight, packedOverlay);
        poseStack.method_22909();
    }
}
