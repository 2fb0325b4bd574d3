// Stand-in for Minecraft 1.21.1's Window (intermediary class_1041): a real GLFW window on GLFW's null
// platform (no display, no graphics API), shown and focused so cursor moves take effect.
package net.minecraft;

import static org.lwjgl.glfw.GLFW.*;

public class class_1041 {
    /**
     * Size and GUI scale stay fixed, unlike Minecraft, where they follow resizes and the GUI scale
     * option.
     */
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    /** The GUI scale: screens are laid out at WIDTH / SCALE by HEIGHT / SCALE. */
    public static final int SCALE = 2;
    /** Shift held; the null platform has no keyboard, so the host sets this. */
    public boolean shiftDown;
    private final long handle;

    public class_1041(String title) {
        glfwInitHint(GLFW_PLATFORM, GLFW_PLATFORM_NULL);
        if (!glfwInit()) {
            throw new IllegalStateException("GLFW failed to start");
        }
        glfwDefaultWindowHints();
        glfwWindowHint(GLFW_CLIENT_API, GLFW_NO_API);
        glfwWindowHint(GLFW_VISIBLE, GLFW_TRUE);
        glfwWindowHint(GLFW_FOCUSED, GLFW_TRUE);
        handle = glfwCreateWindow(WIDTH, HEIGHT, title, 0, 0);
        if (handle == 0) {
            throw new IllegalStateException("GLFW could not open a window");
        }
        glfwShowWindow(handle);
        glfwFocusWindow(handle);
    }

    public long method_4490() {
        return handle;
    }

    public int getScaledWidth() {
        return WIDTH / SCALE;
    }

    public int getScaledHeight() {
        return HEIGHT / SCALE;
    }

    /** Whether a shift key is down, by GLFW or by the host's flag. */
    public boolean isShiftDown() {
        return shiftDown || glfwGetKey(handle, GLFW_KEY_LEFT_SHIFT) == GLFW_PRESS
                || glfwGetKey(handle, GLFW_KEY_RIGHT_SHIFT) == GLFW_PRESS;
    }

    /** Closes the window and stops GLFW. */
    public void close() {
        glfwDestroyWindow(handle);
        glfwTerminate();
    }
}
