// Stand-in for Minecraft 1.21.1's TextFieldWidget (intermediary class_342): one line of text within a length
// limit, shown as the widget's message; the text is set as typing would leave it.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_1880(int maxLength) {
        // Unlike TextFieldWidget, text already set stays uncut.
        this.maxLength = maxLength;
    }

    /** Cut to the length limit. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        method_25355(class_2561.method_43470(this.text));
    }

    public String method_1882() {
        return text;
    }
}
