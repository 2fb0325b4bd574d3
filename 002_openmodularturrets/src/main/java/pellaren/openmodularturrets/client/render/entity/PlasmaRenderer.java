/*
 * Renders a PlasmaProjectile with a model part named "shot". createLayer defines that part's
 * geometry, and the constructor looks it up through LAYER, so createLayer's result must be
 * available under LAYER before a renderer is built. Each frame the pose is turned by the
 * projectile's yaw, offset by -90 degrees, and by its pitch, then scaled by SCALE. The part is
 * drawn with TEXTURE before method_22909, and the superclass render runs last.
 */
package pellaren.openmodularturrets.client.render.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5617;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.entity.projectile.PlasmaProjectile;

/**
 * Renders the plasma turret's plasma shot: a small cross of two quads.
 */
@Environment(EnvType.CLIENT)
public class PlasmaRenderer extends class_897<PlasmaProjectile> {

    public static final class_5601 LAYER = new class_5601(OMT.id("plasma"), "main");

    private static final class_2960 TEXTURE = OMT.id("textures/entity/projectile/plasma.png");
    /**
     * Applied on all three axes, this makes the 4-unit cross 4 * 0.675 = 2.7 units across.
     */
    private static final float SCALE = 0.675F;

    private final class_630 shot;

    public PlasmaRenderer(class_5617.class_5618 context) {
        super(context);
        // The "shot" string must match the child name added in createLayer, or the lookup finds no
        // part.
        this.shot = context.method_32167(LAYER).method_32086("shot");
    }

    public static class_5607 createLayer() {
        class_5609 mesh = new class_5609();
        // The two boxes share texture offset 0, 0. The first box's size is zero in x and the
        // second's is zero in z, which gives two flat 4 by 4 squares centred on the origin that
        // cross at right angles.
        mesh.method_32111().method_32117("shot", class_5606.method_32108()
                .method_32101(0, 0).method_32097(0.0F, -2.0F, -2.0F, 0.0F, 4.0F, 4.0F)
                .method_32101(0, 0).method_32097(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 0.0F),
                class_5603.field_27701);
        return class_5607.method_32110(mesh, 16, 16);
    }

    @Override
    public void method_3936(PlasmaProjectile entity, float entityYaw, float partialTicks, class_4587 poseStack,
                       class_4597 buffers, int packedLight) {
        poseStack.method_22903();
        // Before pitch and scale are applied, 90 degrees is subtracted from the interpolated yaw,
        // the same first step ArrowShapedRenderer takes.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTicks, entity.field_5982, entity.method_36454()) - 90.0F));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_16439(partialTicks, entity.field_6004, entity.method_36455())));
        poseStack.method_22905(SCALE, SCALE, SCALE);
        this.shot.method_22698(poseStack, buffers.getBuffer(class_1921.method_23580(TEXTURE)),
                packedLight, class_4608.field_21444);
        poseStack.method_22909();
        super.method_3936(entity, entityYaw, partialTicks, poseStack, buffers, packedLight);
    }

    @Override
    public class_2960 method_3931(PlasmaProjectile entity) {
        return TEXTURE;
    }
}
