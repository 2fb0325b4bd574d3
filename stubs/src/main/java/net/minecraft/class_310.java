// Stand-in for Minecraft 1.21.1's MinecraftClient (intermediary class_310): the one client, holding
// its world, player, screen, renderers and (opened on first use) its GLFW window.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.jetbrains.annotations.Nullable;

public class class_310 {
    private static class_310 instance;

    public @Nullable class_638 field_1687;
    public @Nullable class_746 field_1724;
    public @Nullable class_239 field_1765;
    /** The screen shown, or null in game. */
    public @Nullable class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    public final class_761 field_1769 = new class_761(this);
    private final class_324 blockColors = new class_324();
    private final class_776 blockRenderManager = new class_776(blockColors);
    private final class_4599 bufferBuilders = new class_4599();
    private final class_5599 entityModelLoader = new class_5599();
    private final class_898 entityRenderDispatcher = new class_898(this);
    private final class_9779 renderTickCounter = new class_9779();
    private class_1041 window;

    private class_310() {
    }

    /** The client, made on first call. */
    public static synchronized class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    /** Shows a screen (null returns to the game); the old one is told it was removed. */
    public void method_1507(@Nullable class_437 screen) {
        // Null always leaves no screen here; the game opens the title screen instead when there is
        // no world.
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, class_1041.WIDTH / class_1041.SCALE, class_1041.HEIGHT / class_1041.SCALE);
        }
    }

    /** One client tick: ticks the world and the screen, then fires the end-of-tick event. */
    public void method_1574() {
        if (field_1687 != null) {
            field_1687.method_18116();
        }
        if (field_1755 != null) {
            field_1755.method_25393();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public synchronized class_1041 method_22683() {
        if (window == null) {
            window = new class_1041("Minecraft* 1.21.1");
        }
        return window;
    }

    public class_324 method_1505() {
        return blockColors;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public class_5599 method_31974() {
        return entityModelLoader;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_9779 method_60646() {
        return renderTickCounter;
    }
}
