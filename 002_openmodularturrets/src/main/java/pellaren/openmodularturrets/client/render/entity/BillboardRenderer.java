/*
 * Draws any entity of type T as one square textured quad, scaled by size and turned by
 * field_4676.method_24197(). The superclass renders afterwards, and method_3931 always returns the
 * fixed texture.
 */
package pellaren.openmodularturrets.client.render.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import pellaren.omlib.client.compat.ClientCompat;

/**
 * Draws a billboarded (always camera-facing) textured quad.
 */
@Environment(EnvType.CLIENT)
public class BillboardRenderer<T extends class_1297> extends class_897<T> {

    private final class_2960 texture;
    private final float size;

    public BillboardRenderer(class_5617.class_5618 context, class_2960 texture, float size) {
        super(context);
        this.texture = texture;
        this.size = size;
    }

    @Override
    public void method_3936(T entity, float entityYaw, float partialTicks, class_4587 poseStack,
                       class_4597 buffers, int packedLight) {
        poseStack.method_22903();
        // The quad is a unit square centred on the origin, so size sets its drawn width: size 0.5
        // gives a quad spanning -0.25 to 0.25.
        poseStack.method_22905(size, size, size);
        poseStack.method_22907(this.field_4676.method_24197());

        class_4588 consumer = buffers.getBuffer(class_1921.method_23578(this.texture));
        class_4587.class_4665 pose = poseStack.method_23760();
        // V is 1 at y = -0.5 and 0 at y = 0.5, so the texture's top row lands on the quad's top
        // edge. All four vertices share the normal (0, 1, 0).
        ClientCompat.entityVertex(consumer, pose, -0.5F, -0.5F, 0.0F, 0.0F, 1.0F, packedLight, 0.0F, 1.0F, 0.0F);
        ClientCompat.entityVertex(consumer, pose, 0.5F, -0.5F, 0.0F, 1.0F, 1.0F, packedLight, 0.0F, 1.0F, 0.0F);
        ClientCompat.entityVertex(consumer, pose, 0.5F, 0.5F, 0.0F, 1.0F, 0.0F, packedLight, 0.0F, 1.0F, 0.0F);
        ClientCompat.entityVertex(consumer, pose, -0.5F, 0.5F, 0.0F, 0.0F, 0.0F, packedLight, 0.0F, 1.0F, 0.0F);
        poseStack.method_22909();
        super.method_3936(entity, entityYaw, partialTicks, poseStack, buffers, packedLight);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return texture;
    }
}
