// Stand-in for Minecraft 1.21.1's ConfirmScreen (intermediary class_410): a question with Yes and No
// buttons that answer the callback.
package net.minecraft;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

public class class_410 extends class_437 {
    protected final BooleanConsumer field_2403;
    private final class_2561 message;

    public class_410(BooleanConsumer callback, class_2561 title, class_2561 message) {
        super(title);
        this.field_2403 = callback;
        this.message = message;
    }

    @Override
    protected void method_25426() {
        int top = field_22790 / 6 + 96;
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.yes"), b -> field_2403.accept(true))
                .method_46434(field_22789 / 2 - 155, top, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.no"), b -> field_2403.accept(false))
                .method_46434(field_22789 / 2 + 5, top, 150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        centred(context, field_22785, 70);
        // The message is drawn as one unwrapped line here, whereas Minecraft's ConfirmScreen wraps
        // it to the screen width minus 50 and centres each line.
        centred(context, message, 90);
    }

    private void centred(class_332 context, class_2561 text, int y) {
        context.method_51439(field_22793, text, (field_22789 - field_22793.method_27525(text)) / 2, y, 0xFFFFFF, true);
    }

    public class_2561 getMessage() {
        return message;
    }
}
