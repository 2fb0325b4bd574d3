// Stand-in for Minecraft 1.21.1's Formatting (intermediary class_124): text colours.
package net.minecraft;

public enum class_124 {
    field_1080(0xAAAAAA),
    field_1061(0xFF5555);

    private final int color;

    class_124(int color) {
        this.color = color;
    }

    public Integer method_532() {
        return color;
    }
}
