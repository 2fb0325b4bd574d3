package pellaren.omlib.client.compat;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_5481;
import net.minecraft.class_761;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

/**
 * Client-rendering helpers that wrap version-specific vanilla calls.
 */
@Environment(EnvType.CLIENT)
public final class ClientCompat {

    private ClientCompat() {
    }

    /**
     * Draw the container panel behind a screen. Nothing to do on this version.
     */
    public static void renderContainerBackground(class_437 screen, class_332 graphics,
                                                 int mouseX, int mouseY, float partialTick) {
    }

    /** Blit a region of a texture. */
    public static void blit(class_332 graphics, class_2960 texture,
                            int x, int y, int u, int v, int width, int height) {
        graphics.method_25302(texture, x, y, u, v, width, height);
    }

    /** Render a single-component tooltip. */
    public static void renderTooltip(class_332 graphics, class_327 font, class_2561 text, int mouseX, int mouseY) {
        graphics.method_51438(font, text, mouseX, mouseY);
    }

    /** Render a tooltip of pre-wrapped lines. */
    public static void renderTooltip(class_332 graphics, class_327 font, List<class_5481> lines, int mouseX, int mouseY) {
        graphics.method_51447(font, lines, mouseX, mouseY);
    }

    /** Render a tooltip from a list of components. */
    public static void renderComponentTooltip(class_332 graphics, class_327 font, List<class_2561> lines, int mouseX, int mouseY) {
        graphics.method_51434(font, lines, mouseX, mouseY);
    }

    /** Render a tooltip from a list of components at a fixed position. */
    public static void renderStaticTooltip(class_332 graphics, class_327 font, List<class_2561> lines, int mouseX, int mouseY) {
        // Identical to renderComponentTooltip here; the given coordinates are used as the
        // position.
        graphics.method_51434(font, lines, mouseX, mouseY);
    }

    /** The line render type. */
    public static class_1921 lines() {
        return class_1921.method_23594();
    }

    /** The lightning render type. */
    public static class_1921 lightning() {
        return class_1921.method_23593();
    }

    /**
     * Draw a wireframe box.
     */
    public static void renderLineBox(class_4587 poseStack, class_4588 lines,
                                     double minX, double minY, double minZ,
                                     double maxX, double maxY, double maxZ,
                                     float red, float green, float blue, float alpha) {
        class_761.method_22980(poseStack, lines, minX, minY, minZ, maxX, maxY, maxZ, red, green, blue, alpha);
    }

    /**
     * Whether shift is held.
     */
    public static boolean hasShiftDown() {
        return class_437.method_25442();
    }

    /** Write one pre-transformed, flat-coloured vertex. */
    public static void vertex(class_4588 consumer, Matrix4f pose, float x, float y, float z, int argb) {
        // The colour is one packed ARGB int, e.g. 0xFF00FF00 for opaque green.
        consumer.method_22918(pose, x, y, z).method_39415(argb);
    }

    /**
     * Write one entity-lit vertex: white, textured, no overlay, with light and normal.
     */
    public static void entityVertex(class_4588 consumer, class_4587.class_4665 pose, float x, float y, float z,
                                    float u, float v, int packedLight, float normalX, float normalY, float normalZ) {
        // -1 packs to 0xFFFFFFFF, opaque white, so the texture colours pass through unchanged.
        consumer.method_56824(pose, x, y, z).method_39415(-1).method_22913(u, v).method_22922(class_4608.field_21444)
                .method_60803(packedLight).method_60831(pose, normalX, normalY, normalZ);
    }

    /** The interpolation fraction for the current frame. */
    public static float partialTick() {
        return class_310.method_1551().method_60646().method_60637(false);
    }

    /**
     * Point a model at the camera, Y flipped.
     */
    public static void faceCamera(class_4587 poseStack, class_4184 camera, float scale) {
        // Rotate first, then scale, so the Y flip applies in the camera-facing frame; scale 0.5
        // gives (0.5, -0.5, 0.5).
        poseStack.method_22907(camera.method_23767());
        poseStack.method_22905(scale, -scale, scale);
    }

    private static long windowHandle() {
        // Handle of the game window, needed by the GLFW cursor calls below.
        return class_310.method_1551().method_22683().method_4490();
    }

    /** How old a saved position may be and still be put back. */
    private static final long CURSOR_MAX_AGE_MS = 2000L;
    /**
     * Saved by {@link #rememberCursor}: window-relative coordinates as GLFW reports them, not
     * scaled by the GUI scale.
     */
    private static double savedCursorX;
    private static double savedCursorY;
    /** A zero time means there is nothing waiting to be put back. */
    private static long savedCursorTime;

    /**
     * Record where the pointer is.
     */
    public static void rememberCursor() {
        // One-element arrays because GLFW returns the coordinates through output buffers.
        double[] x = new double[1];
        double[] y = new double[1];
        GLFW.glfwGetCursorPos(windowHandle(), x, y);
        savedCursorX = x[0];
        savedCursorY = y[0];
        // A non-zero time marks the saved position as waiting; restoreCursor also measures its age
        // from this.
        savedCursorTime = System.currentTimeMillis();
    }

    /** Put the pointer back where {@link #rememberCursor} found it. */
    public static void restoreCursor() {
        // Nothing was remembered, or it has already been restored or dropped.
        if (savedCursorTime == 0L) {
            return;
        }
        // A position older than CURSOR_MAX_AGE_MS is dropped rather than restored.
        boolean fresh = System.currentTimeMillis() - savedCursorTime <= CURSOR_MAX_AGE_MS;
        // Cleared before moving, so one saved position is used at most once, even when it is too
        // old.
        savedCursorTime = 0L;
        // Saved at 10,000 ms and restored at 11,500 ms: an age of 1,500 is within 2,000, so the
        // pointer moves.
        if (fresh) {
            GLFW.glfwSetCursorPos(windowHandle(), savedCursorX, savedCursorY);
        }
    }
}
