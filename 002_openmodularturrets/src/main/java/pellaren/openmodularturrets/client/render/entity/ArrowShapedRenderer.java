/*
 * Draws an entity of type T as a textured arrow made of quads: a square at the back end, drawn
 * from both sides, and four shaft quads turned 90 degrees apart around the length axis. The pose
 * is turned by the entity's yaw and pitch angles, each passed with partialTicks through
 * class_3532.method_16439. It is then tilted 45 degrees, scaled and shifted. Every vertex goes
 * through the private vertex helper to ClientCompat.entityVertex, and method_3931 returns the
 * texture given to the constructor.
 */
package pellaren.openmodularturrets.client.render.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import pellaren.omlib.client.compat.ClientCompat;

/**
 * Renders arrow shaped projectile entities as a 3D arrow mesh. Each
 * projectile only renders once its age reaches <code>hiddenTicks</code>.
 */
@Environment(EnvType.CLIENT)
public class ArrowShapedRenderer<T extends class_1297> extends class_897<T> {

    private final class_2960 texture;
    private final int hiddenTicks;
    /**
     * Half the shaft length in model units: the shaft quads run from -halfLength to halfLength
     * along x, and the three-argument constructor uses 8.
     */
    private final int halfLength;

    public ArrowShapedRenderer(class_5617.class_5618 context, class_2960 texture, int hiddenTicks) {
        this(context, texture, hiddenTicks, 8);
    }

    public ArrowShapedRenderer(class_5617.class_5618 context, class_2960 texture, int hiddenTicks, int halfLength) {
        super(context);
        this.texture = texture;
        this.hiddenTicks = hiddenTicks;
        this.halfLength = halfLength;
    }

    @Override
    public void method_3936(T entity, float entityYaw, float partialTicks, class_4587 poseStack,
                       class_4597 buffers, int packedLight) {
        // The return comes before super.method_3936, so while field_6012 is below the threshold
        // neither this class nor its superclass draws anything; with hiddenTicks 2, the values 0
        // and 1 are skipped.
        if (entity.field_6012 < hiddenTicks) {
            return;
        }

        poseStack.method_22903();
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTicks, entity.field_5982, entity.method_36454()) - 90.0F));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_16439(partialTicks, entity.field_6004, entity.method_36455())));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(45.0F));
        poseStack.method_22905(0.05625F, 0.05625F, 0.05625F);
        // The shift is half of halfLength, computed in float, so the default 8 gives -4.0 along x.
        poseStack.method_46416(-halfLength / 2.0F, 0.0F, 0.0F);

        class_4588 consumer = buffers.getBuffer(class_1921.method_23576(this.texture));
        class_4587.class_4665 pose = poseStack.method_23760();

        // The back end
        int hx = 1 - halfLength;
        // hx is 1 - halfLength, which is -7 for the default. The square spans -2 to 2 in y and z
        // and is emitted twice, first with normal x -1 and then with +1 and the corner order
        // reversed, so it shows from both sides.
        vertex(consumer, pose, hx, -2, -2, 0.0F, 0.15625F, -1, 0, 0, packedLight);
        vertex(consumer, pose, hx, -2, 2, 0.15625F, 0.15625F, -1, 0, 0, packedLight);
        vertex(consumer, pose, hx, 2, 2, 0.15625F, 0.3125F, -1, 0, 0, packedLight);
        vertex(consumer, pose, hx, 2, -2, 0.0F, 0.3125F, -1, 0, 0, packedLight);
        vertex(consumer, pose, hx, 2, -2, 0.0F, 0.15625F, 1, 0, 0, packedLight);
        vertex(consumer, pose, hx, 2, 2, 0.15625F, 0.15625F, 1, 0, 0, packedLight);
        vertex(consumer, pose, hx, -2, 2, 0.15625F, 0.3125F, 1, 0, 0, packedLight);
        vertex(consumer, pose, hx, -2, -2, 0.0F, 0.3125F, 1, 0, 0, packedLight);

        // The four sides of the shaft
        for (int i = 0; i < 4; ++i) {
            // The rotations add up on poseStack, so pass i draws at 90 * (i + 1) degrees past the
            // 45-degree tilt, and the pose is read again after each turn.
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
            class_4587.class_4665 side = poseStack.method_23760();
            vertex(consumer, side, -halfLength, -2, 0, 0.0F, 0.0F, 0, 1, 0, packedLight);
            // The U end is halfLength * 2 / 32.0F: the multiply is done in int and the divide in
            // float, so the default 8 gives 16 / 32 = 0.5.
            vertex(consumer, side, halfLength, -2, 0, halfLength * 2 / 32.0F, 0.0F, 0, 1, 0, packedLight);
            vertex(consumer, side, halfLength, 2, 0, halfLength * 2 / 32.0F, 0.15625F, 0, 1, 0, packedLight);
            vertex(consumer, side, -halfLength, 2, 0, 0.0F, 0.15625F, 0, 1, 0, packedLight);
        }

        poseStack.method_22909();
        super.method_3936(entity, entityYaw, partialTicks, poseStack, buffers, packedLight);
    }

    /**
     * The last three ints are read as normal X, Z, Y and passed on in X, Y, Z order, so the shaft
     * calls' (0, 1, 0) reach ClientCompat.entityVertex as normal Z = 1.
     */
    private static void vertex(class_4588 consumer, class_4587.class_4665 pose, int x, int y, int z, float u, float v,
                               int normalX, int normalZ, int normalY, int packedLight) {
        ClientCompat.entityVertex(consumer, pose, x, y, z, u, v, packedLight, normalX, normalY, normalZ);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return texture;
    }
}
