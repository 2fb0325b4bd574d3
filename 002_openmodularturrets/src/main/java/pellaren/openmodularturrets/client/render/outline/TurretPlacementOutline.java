/*
 * Previews, on the client, where a held turret block would go and whether it can be placed there.
 * render runs first: it checks that the player is aiming at a block while holding a turret block
 * item. It then works out the placement state, or, failing that, a facing taken from a
 * neighbouring turret base, and draws a half-transparent line box, green when a state exists and
 * red otherwise. When placement is denied, render stores a caption in the static pending field.
 * renderLabel must run after it, takes and clears that field, and draws the caption just in front
 * of the block, facing the camera.
 */
package pellaren.openmodularturrets.client.render.outline;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;

import pellaren.omlib.client.compat.ClientCompat;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.client.compat.ClientSubLevelCompat;
import pellaren.openmodularturrets.config.ConfigLogicSettings;
import pellaren.openmodularturrets.core.base.TurretPlacement;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.core.world.Pose;
import pellaren.openmodularturrets.core.world.Quaternion;
import pellaren.openmodularturrets.core.world.Vector3;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public final class TurretPlacementOutline {

    /**
     * Half the outline's cross-section, so the two axes across the facing span 0.5 ± 0.3, that is
     * 0.2 to 0.8.
     */
    private static final double HALF_WIDTH = 0.3;
    /**
     * Shared by the green and red outlines.
     */
    private static final float ALPHA = 0.5F;

    /**
     * A caption queued by render for renderLabel, kept with the block position it is drawn at.
     */
    @Environment(EnvType.CLIENT)
    private record Label(class_2338 pos, class_2561 text) {
    }

    /**
     * Generic caption used when the context rules out placement outright, instead of a specific
     * reason.
     */
    private static final class_2561 BLOCKED =
            class_2561.method_43471("message.openmodularturrets.placement.blocked");
    /**
     * How far, in blocks, the caption is pulled from the block centre toward the camera, so it is
     * not drawn inside the block.
     */
    private static final double LABEL_OFFSET = 0.5;
    private static final float LABEL_SCALE = 0.01F;
    /**
     * ARGB values: fully opaque light red text on a mostly transparent black background.
     */
    private static final int LABEL_COLOR = 0xFFFF5555;
    private static final int LABEL_BACKGROUND = 0x40000000;

    /**
     * Shared hand-off between the two render methods; it holds at most one caption per frame.
     */
    private static @Nullable Label pending;

    private TurretPlacementOutline() {
    }

    /**
     * Outlines the slot a turret would occupy: green when it fits, red when it would be blocked.
     * Draws nothing when not holding a turret or not looking at a block.
     */
    public static void render(class_4587 poseStack, class_243 camera) {
        // Cleared before any early return, so a caption from an earlier frame is never drawn for
        // this one.
        pending = null;
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        class_638 level = minecraft.field_1687;
        if (poseStack == null || player == null || level == null) {
            return;
        }
        // Only a hit on a block goes on; a miss or any other hit type draws nothing.
        if (!(minecraft.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332)) {
            return;
        }

        class_1799 stack = player.method_6047();
        // The held item must be a block item whose block is a TurretBlock.
        if (!(stack.method_7909() instanceof class_1747 item)
                || !(item.method_7711() instanceof TurretBlock turret)) {
            return;
        }

        // The block state the turret would be placed as, or null when it can't be placed there.
        // Without a state the facing is taken from a neighbouring turret base instead.
        class_1750 context = new class_1750(player, class_1268.field_5808, stack, hit);
        // The position comes from the placement context, so it is the slot the turret would fill,
        // which is not necessarily the block that was hit.
        class_2338 pos = context.method_8037();
        class_2680 state = context.method_7716() ? turret.method_9605(context) : null;
        class_2350 facing = state != null
                ? state.method_11654(TurretBlock.FACING)
                : baseFacing(level, pos, hit.method_17780());
        // No state and no neighbouring base: nothing is drawn and no caption is queued.
        if (facing == null) {
            return;
        }

        class_4597.class_4598 buffers = minecraft.method_22940().method_23000();

        poseStack.method_22903();
        // Moves the pose stack to the block's corner in its render pose, so the outline box can be
        // given in 0 to 1 local coordinates.
        toBlockCorner(poseStack, camera, pos, ClientSubLevelCompat.renderPoseAt(pos, ClientCompat.partialTick()));
        // With a state the colour is (0, 1, 0), green; without one it is (1, 0, 0), red.
        float red = state != null ? 0.0F : 1.0F;
        float green = state != null ? 1.0F : 0.0F;
        class_238 box = outline(facing.method_10166());
        ClientCompat.renderLineBox(
                poseStack,
                buffers.getBuffer(ClientCompat.lines()),
                box.field_1323, box.field_1322, box.field_1321,
                box.field_1320, box.field_1325, box.field_1324,
                red, green, 0.0F, ALPHA
        );
        poseStack.method_22909();

        // End the line batch before the label is queued.
        buffers.method_22994(ClientCompat.lines());

        // When placement is denied, queue a caption telling the player why.
        if (state == null) {
            // A specific reason is looked up only when the context allows placement but the turret
            // gave no state; otherwise the generic BLOCKED text is used. A null reason leaves just
            // the red outline.
            class_2561 reason = context.method_7716() ? reason(level, pos, facing, turret, player) : BLOCKED;
            if (reason != null) {
                pending = new Label(pos, reason);
            }
        }
    }

    /**
     * Draws the denial caption queued by {@link #render}, facing the camera.
     */
    public static void renderLabel(class_4587 poseStack, class_243 camera) {
        // Read and clear in one step, so each queued caption is drawn at most once.
        Label label = pending;
        pending = null;
        if (label == null || poseStack == null) {
            return;
        }

        class_310 minecraft = class_310.method_1551();
        class_4597.class_4598 buffers = minecraft.method_22940().method_23000();

        // The target block centre, in the coordinates it is drawn in: its render pose, then the camera.
        Vector3 plotCentre = new Vector3(
                label.pos().method_10263() + 0.5,
                label.pos().method_10264() + 0.5,
                label.pos().method_10260() + 0.5);
        // The centre is passed through the same render pose as the outline, so the caption sits on
        // the outlined block.
        Vector3 shown = ClientSubLevelCompat.renderPoseAt(label.pos(), ClientCompat.partialTick())
                .toWorld(plotCentre);
        class_243 centre = new class_243(shown.x(), shown.y(), shown.z());
        // Example: with the camera 4 blocks east and 3 blocks south of the centre, the unit
        // direction is (0.8, 0, 0.6), and 0.5 times that moves the caption by (0.4, 0, 0.3).
        class_243 at = centre.method_1019(camera.method_1020(centre).method_1029().method_1021(LABEL_OFFSET));

        class_327 font = minecraft.field_1772;
        poseStack.method_22903();
        poseStack.method_22904(at.field_1352 - camera.field_1352, at.field_1351 - camera.field_1351,
                at.field_1350 - camera.field_1350);
        ClientCompat.faceCamera(poseStack, minecraft.field_1773.method_19418(), LABEL_SCALE);
        // A starting x of minus half the text width centres the caption on its anchor.
        font.method_30882(
                label.text(),
                -font.method_27525(label.text()) / 2.0F,
                0,
                LABEL_COLOR, false,
                poseStack.method_23760().method_23761(),
                buffers,
                class_327.class_6415.field_33994,
                LABEL_BACKGROUND,
                15728880
        );
        poseStack.method_22909();

        buffers.method_22993();
    }

    /**
     * The specific reason a placement was denied, phrased for the player, or null when there is none
     * or no turret base sits behind the target.
     */
    private static @Nullable class_2561 reason(class_638 level, class_2338 pos, class_2350 facing,
                                               TurretBlock turret, class_746 player) {
        // No caption when there is no result, when placement is allowed, or when the block behind
        // the target, opposite the facing, is not a turret base.
        TurretPlacement.Result result = turret.attachResult(level, pos, facing, player);
        if (result == null || result.allowed()
                || !(level.method_8321(pos.method_10093(facing.method_10153())) instanceof TurretBaseBlockEntity base)) {
            return null;
        }

        TurretType type = turret.getTurretType();
        // Locale.ROOT keeps the key independent of the user's locale, so TIER_TOO_LOW always
        // becomes "message.openmodularturrets.placement.tier_too_low".
        String key = "message.openmodularturrets.placement." + result.name().toLowerCase(Locale.ROOT);
        return switch (result) {
            // Each of these results fills its message with one number: the required base tier, the
            // turret cap for this base's tier, or the type's simultaneous limit.
            case TIER_TOO_LOW -> class_2561.method_43469(key, type.getRequiredBaseTier());
            case BASE_FULL -> class_2561.method_43469(key,
                    ConfigLogicSettings.INSTANCE.baseTier(base.getLogic().getTier()).maxTurrets());
            case TYPE_LIMIT -> class_2561.method_43469(key, ConfigLogicSettings.INSTANCE.turret(type).maxSimultaneous());
            default -> class_2561.method_43471(key);
        };
    }

    /**
     * The clicked face if a turret base sits behind it, otherwise the direction pointing away from
     * the first neighbouring turret base.
     */
    private static @Nullable class_2350 baseFacing(class_638 level, class_2338 pos, class_2350 clicked) {
        // The clicked face is preferred: if a base sits on the far side of it, the turret faces
        // out along that face.
        if (level.method_8321(pos.method_10093(clicked.method_10153())) instanceof TurretBaseBlockEntity) {
            return clicked;
        }
        // Otherwise the directions are scanned in values() order, and the first base found wins.
        // The facing points away from that base, so a base in the DOWN direction gives UP.
        for (class_2350 direction : class_2350.values()) {
            if (level.method_8321(pos.method_10093(direction)) instanceof TurretBaseBlockEntity) {
                return direction.method_10153();
            }
        }
        return null;
    }

    /** Applies the render pose relative to the camera, anchored at the block's corner. */
    private static void toBlockCorner(class_4587 poseStack, class_243 camera, class_2338 pos, Pose pose) {
        // Order matters. The stack translates by the pose position relative to the camera, then
        // rotates and scales, then translates by the block position minus the rotation point, so
        // rotation and scale pivot about that point.
        Vector3 position = pose.position();
        Quaternion orientation = pose.orientation();
        Vector3 scale = pose.scale();
        Vector3 rotationPoint = pose.rotationPoint();
        poseStack.method_22904(
                position.x() - camera.field_1352,
                position.y() - camera.field_1351,
                position.z() - camera.field_1350
        );
        poseStack.method_22907(new Quaternionf(
                (float) orientation.x(), (float) orientation.y(), (float) orientation.z(), (float) orientation.w()
        ));
        poseStack.method_22905((float) scale.x(), (float) scale.y(), (float) scale.z());
        poseStack.method_22904(
                pos.method_10263() - rotationPoint.x(),
                pos.method_10264() - rotationPoint.y(),
                pos.method_10260() - rotationPoint.z()
        );
    }

    /**
     * Example: the axis that matches gets 0 to 1, and the other two get 0.2 to 0.8.
     */
    private static class_238 outline(class_2350.class_2351 axis) {
        double min = 0.5 - HALF_WIDTH;
        double max = 0.5 + HALF_WIDTH;
        // The outlined slot spans the full block along its own axis.
        return new class_238(
                axis == class_2350.class_2351.field_11048 ? 0.0 : min,
                axis == class_2350.class_2351.field_11052 ? 0.0 : min,
                axis == class_2350.class_2351.field_11051 ? 0.0 : min,
                axis == class_2350.class_2351.field_11048 ? 1.0 : max,
                axis == class_2350.class_2351.field_11052 ? 1.0 : max,
                axis == class_2350.class_2351.field_11051 ? 1.0 : max
        );
    }
}
