/*
 * Draws the lever item by delegating to a LeverRenderer built on first use. The call always passes
 * class_2350.field_11035 and 0.0F, so neither the stack nor the display context changes the
 * result.
 */
package pellaren.openmodularturrets.client.render.item;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

import pellaren.openmodularturrets.client.render.blockentity.LeverRenderer;

/**
 * Renders the lever item with the lever block entity model.
 */
@Environment(EnvType.CLIENT)
public class LeverItemRenderer implements ItemStackRenderer {

    private LeverRenderer renderer;

    @Override
    public void render(class_1799 stack, class_811 context, class_4587 poseStack,
                       class_4597 buffers, int packedLight, int packedOverlay) {
        // The LeverRenderer is created once per instance from the part at LeverRenderer.LAYER and
        // reused on every later call.
        if (this.renderer == null) {
            this.renderer = new LeverRenderer(class_310.method_1551().method_31974()
                    .method_32072(LeverRenderer.LAYER));
        }
        this.renderer.render(class_2350.field_11035, 0.0F, poseStack, buffers, packedLight, packedOverlay);
    }
}
