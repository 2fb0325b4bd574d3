// Stand-in for Minecraft 1.21.1's ButtonWidget (intermediary class_4185): a widget that runs its press
// action when clicked.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_4185 extends class_339 {
    protected final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void method_25306() {
        onPress.onPress(this);
    }

    /**
     * Only a left click presses the button here; Minecraft's pressable widgets also press when
     * focused and Enter or Space is hit.
     */
    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in for ButtonWidget.Builder: 150 by 20 at (0, 0) unless told otherwise. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private @Nullable class_7919 tooltip;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46436(@Nullable class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public class_4185 method_46431() {
            class_4185 button = new class_4185(x, y, width, height, message, onPress);
            button.method_47400(tooltip);
            return button;
        }
    }
}
