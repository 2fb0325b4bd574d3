// Stand-in for Minecraft 1.21.1's TextRenderer (intermediary class_327): a fixed-width font (6 pixels
// a character, 9 a line) that emits one quad per visible character.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_327 {
    public final int field_2000 = 9;
    /** Every string drawn into a buffer through {@link #method_30882}, in order. */
    public final List<String> drawn = new ArrayList<>();

    public int method_1727(String text) {
        // Counts § formatting codes as characters; the game gives them no width.
        return text.length() * 6;
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    /** Opaque when the colour's alpha is (near) zero, as the game reads text colours. */
    static int textColor(int color) {
        return (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
    }

    static int shadowColor(int color) {
        return color & 0xFF000000 | (color & 0xFCFCFC) >> 2;
    }

    /**
     * Draws the text at (x, y) in the matrix's space: a background quad when the background colour
     * is not transparent, then a quad per visible character (and its shadow). Returns the end x.
     */
    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        String s = text.getString();
        drawn.add(s);
        int width = method_1727(s);
        if ((backgroundColor >>> 24) != 0) {
            quad(vertexConsumers.getBuffer(new class_1921("text_background", null)), matrix, x - 1, y - 1,
                    x + width, y + field_2000, backgroundColor, light);
        }
        class_4588 glyphs = vertexConsumers.getBuffer(new class_1921(layerType.layer, class_2960.method_60655("minecraft", "default")));
        color = textColor(color);
        for (int i = 0; i < s.length(); i++) {
            if (Character.isWhitespace(s.charAt(i))) continue;
            float gx = x + i * 6;
            if (shadow) {
                quad(glyphs, matrix, gx + 1, y + 1, gx + 6, y + 9, shadowColor(color), light);
            }
            quad(glyphs, matrix, gx, y, gx + 5, y + 8, color, light);
        }
        return (int) x + width + (shadow ? 1 : 0);
    }

    private static void quad(class_4588 out, Matrix4f matrix, float x1, float y1, float x2, float y2, int color,
                             int light) {
        out.method_22918(matrix, x1, y1, 0).method_39415(color).method_22913(0, 0).method_60803(light);
        out.method_22918(matrix, x1, y2, 0).method_39415(color).method_22913(0, 1).method_60803(light);
        out.method_22918(matrix, x2, y2, 0).method_39415(color).method_22913(1, 1).method_60803(light);
        out.method_22918(matrix, x2, y1, 0).method_39415(color).method_22913(1, 0).method_60803(light);
    }

    /** How text is layered against the world: normally, through walls, or pushed toward the viewer. */
    public enum class_6415 {
        /** NORMAL */
        field_33993("text"),
        /** SEE_THROUGH */
        field_33994("text_see_through"),
        /** POLYGON_OFFSET */
        field_33995("text_polygon_offset");

        final String layer;

        class_6415(String layer) {
            this.layer = layer;
        }
    }
}
