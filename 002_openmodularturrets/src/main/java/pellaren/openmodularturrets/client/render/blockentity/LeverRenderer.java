package pellaren.openmodularturrets.client.render.blockentity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.block.misc.LeverBlock;
import pellaren.openmodularturrets.blockentity.misc.LeverBlockEntity;

/**
 * Block-entity renderer for the {@link LeverBlock}: a two-part box model (arm and handle)
 * turned to the block's facing and swung by the block entity's crank rotation.
 */
@Environment(EnvType.CLIENT)
public class LeverRenderer implements class_827<LeverBlockEntity> {

    /** The lever model layer. */
    public static final class_5601 LAYER = new class_5601(OMT.id("lever_block"), "main");

    /** Texture shared by the lever's parts. */
    public static final class_2960 TEXTURE = OMT.id("textures/block/lever_block.png");

    /**
     * Part names must match the children built in createLayer, since the constructor looks them up
     * by name.
     */
    private final class_630 arm;
    private final class_630 handle;

    /** The block-entity renderer constructor; bakes the root from the context. */
    public LeverRenderer(class_5614.class_5615 context) {
        this(context.method_32140(LAYER));
    }

    /**
     * Takes an already baked root, so the renderer can also be built outside the block-entity
     * context.
     */
    public LeverRenderer(class_630 root) {
        this.arm = root.method_32086("arm");
        this.handle = root.method_32086("handle");
    }

    /** Builds the lever layer definition. */
    public static class_5607 createLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // Arm box: 2x2x8 at texture offset 0,0, pivoted 16 units up, so both parts swing about the
        // same point.
        root.method_32117("arm", class_5606.method_32108().method_32101(0, 0).method_32096()
                .method_32097(-1.0f, -1.0f, -9.0f, 2.0f, 2.0f, 8.0f),
                class_5603.method_32090(0.0f, 16.0f, 0.0f));
        // Handle box: 2x6x2 at texture offset 22,0, sharing the arm's pivot.
        root.method_32117("handle", class_5606.method_32108().method_32101(22, 0).method_32096()
                .method_32097(-1.0f, 0.0f, -3.0f, 2.0f, 6.0f, 2.0f),
                class_5603.method_32090(0.0f, 16.0f, 0.0f));
        // 32x32 matches the texture size; the offsets 0,0 and 22,0 have to fit inside it.
        return class_5607.method_32110(mesh, 32, 32);
    }

    @Override
    public void method_3569(LeverBlockEntity lever, float partialTick, class_4587 matrixStack,
                            class_4597 buffers, int combinedLight, int combinedOverlay) {
        class_2350 facing = lever.method_11010().method_11654(LeverBlock.FACING);
        render(facing, lever.getRotation(partialTick), matrixStack, buffers, combinedLight, combinedOverlay);
    }

    /**
     * Renders the lever in its block: turned by {@code facing * -90} degrees around Y,
     * mirrored with {@code scale(1,-1,-1)}, then both parts swung by the crank angle.
     */
    public void render(class_2350 facing, float crankDegrees, class_4587 matrixStack,
                       class_4597 buffers, int combinedLight, int combinedOverlay) {
        matrixStack.method_22903();
        // Moves to the block centre, raised 1.5 blocks, to match the 16-unit pivot once the model
        // is flipped.
        matrixStack.method_22904(0.5, 1.5, 0.5);
        matrixStack.method_22907(class_7833.field_40716.rotationDegrees(
                facing.method_10161() * -90.0f));
        // The flip on Y and Z turns the model's Y-down space into world Y-up.
        matrixStack.method_22905(1.0f, -1.0f, -1.0f);
        // The parts' rotation is in radians.
        float angle = (float) Math.toRadians(crankDegrees);
        this.arm.field_3674 = angle;
        this.handle.field_3674 = angle;
        class_4588 consumer = buffers.getBuffer(class_1921.method_23576(TEXTURE));
        this.arm.method_22698(matrixStack, consumer, combinedLight, combinedOverlay);
        this.handle.method_22698(matrixStack, consumer, combinedLight, combinedOverlay);
        // Balances the push at the start of render, so the caller's matrix stack is left as it
        // was.
        matrixStack.method_22909();
    }
}
