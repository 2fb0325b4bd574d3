package pellaren.openmodularturrets.client.render.blockentity;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

import pellaren.omlib.core.world.Face;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.blockentity.turret.TurretBlockEntity;
import pellaren.openmodularturrets.client.model.TurretModel;
import pellaren.openmodularturrets.client.model.TurretModels;
import pellaren.openmodularturrets.core.turret.TurretMath;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.core.world.Vector3;

import org.joml.Matrix3f;
import org.joml.Quaternionf;

/**
 * Model-based block-entity renderer for turrets: one baked model per {@link TurretType}
 * (see {@link TurretModels}), aimed and animated from the block entity and rotated onto
 * the turret's face.
 */
@Environment(EnvType.CLIENT)
public class TurretRenderer implements class_827<TurretBlockEntity> {

    /**
     * Models are baked once in the constructor; a type that has no entry here is never drawn.
     */
    private final Map<TurretType, TurretModel> models;

    /** The block-entity renderer constructor; bakes every turret model once. */
    public TurretRenderer(class_5614.class_5615 context) {
        this.models = TurretModels.bake(context.method_32142());
    }

    /** Render distance in blocks. */
    @Override
    public int method_33893() {
        // The turret is drawn from up to 96 blocks away instead of the default distance.
        return 96;
    }

    /**
     * Renders the turret model at the block centre, rotated onto the turret's face.
     * Concealed turrets and turret types without a model render nothing.
     */
    @Override
    public void method_3569(TurretBlockEntity turret, float partialTick, class_4587 matrixStack,
                            class_4597 buffers, int combinedLight, int combinedOverlay) {
        if (turret.method_11010().method_11654(TurretBlock.CONCEALED)) {
            return;
        }
        TurretModel model = this.models.get(turret.getTurretType());
        if (model == null) {
            return;
        }
        // Aim and activity are written into the shared model right before drawing, because one
        // model instance serves every turret of its type.
        model.setAim(turret.getRenderYaw(partialTick), turret.getRenderPitch(partialTick));
        model.setActivity(turret.isActive(), turret.getRenderSpin(partialTick));
        matrixStack.method_22903();
        matrixStack.method_22904(0.5, 0.5, 0.5);
        // Rotating about the block centre keeps the turret centred in its block whichever face it
        // sits on.
        matrixStack.method_22907(rotationFor(turret.getFace()));
        renderModel(model, matrixStack, buffers, combinedLight, combinedOverlay);
        matrixStack.method_22909();
    }

    /**
     * Draws {@code model} in the turret-local frame from a block-centred origin: raised by
     * one block and mirrored with {@code scale(1,-1,-1)}.
     */
    public static void renderModel(TurretModel model, class_4587 matrixStack, class_4597 buffers,
                                   int combinedLight, int combinedOverlay) {
        matrixStack.method_22903();
        // The model is raised one block before the Y flip, so the flipped model lands back at the
        // origin.
        matrixStack.method_22904(0.0, 1.0, 0.0);
        matrixStack.method_22905(1.0f, -1.0f, -1.0f);
        model.render(matrixStack, buffers.getBuffer(model.getRenderType()), combinedLight, combinedOverlay);
        matrixStack.method_22909();
    }

    /**
     * The quaternion placing a turret model onto {@code face}, built from the basis frame
     * of {@link TurretMath#frame}.
     */
    public static Quaternionf rotationFor(Face face) {
        TurretMath.Frame frame = TurretMath.frame(face);
        Vector3 r = frame.right();
        Vector3 u = frame.up();
        Vector3 f = frame.forward();
        // Columns: model +x → right, model +y → up, model +z → forward.
        Matrix3f matrix = new Matrix3f(
                (float) r.x(), (float) r.y(), (float) r.z(),
                (float) u.x(), (float) u.y(), (float) u.z(),
                (float) f.x(), (float) f.y(), (float) f.z());
        // setFromNormalized expects an orthonormal matrix; it relies on the frame's right, up and
        // forward being unit length and mutually perpendicular.
        return new Quaternionf().setFromNormalized(matrix);
    }
}
