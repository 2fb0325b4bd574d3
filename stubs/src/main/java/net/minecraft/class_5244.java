// Stand-in for Minecraft 1.21.1's ScreenTexts (intermediary class_5244): shared GUI texts.
package net.minecraft;

public final class class_5244 {
    public static final class_2561 field_39003 = class_2561.method_43473();

    private class_5244() {
    }
}
