/*
 * Single-method callback that draws a class_1799 for a class_811 context into poseStack and
 * buffers with the given light and overlay; LeverItemRenderer and TurretItemRenderer implement it,
 * and TurretItemRenderer.register passes instances to a registrar.
 */
package pellaren.openmodularturrets.client.render.item;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

/**
 * Renders an item stack in a given display context.
 */
@FunctionalInterface
@Environment(EnvType.CLIENT)
public interface ItemStackRenderer {
    void render(class_1799 stack, class_811 context, class_4587 poseStack, class_4597 buffers,
                int packedLight, int packedOverlay);
}
