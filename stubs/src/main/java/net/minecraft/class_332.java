// Stand-in for Minecraft 1.21.1's DrawContext (intermediary class_332): paints GUI rectangles, textures
// and text boxes into a java.awt image (headless), and records the strings and items drawn.
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.joml.Vector3f;

public class class_332 {
    private static final Map<class_2960, BufferedImage> TEXTURES = new HashMap<>();
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final class_4587 matrices = new class_4587();
    /** Every non-empty string drawn, in order. */
    public final List<String> texts = new ArrayList<>();
    /** Every item stack drawn, in order. */
    public final List<class_1799> items = new ArrayList<>();

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setComposite(AlphaComposite.SrcOver);
    }

    /** The painted picture (e.g. for ImageIO.write as PNG). */
    public BufferedImage image() {
        return image;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    private Vector3f at(float x, float y) {
        return matrices.method_23760().method_23761().transformPosition(new Vector3f(x, y, 0));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Vector3f a = at(x1, y1);
        Vector3f b = at(x2, y2);
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)),
                Math.round(Math.abs(b.x - a.x)), Math.round(Math.abs(b.y - a.y)));
    }

    /**
     * Copies the width by height region at (u, v) of a 256 by 256 texture, read from
     * assets/NAMESPACE/PATH on the classpath; a missing texture paints magenta.
     */
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        BufferedImage source = texture(texture);
        if (source == null) {
            method_25294(x, y, x + width, y + height, 0xFFF800F8);
            return;
        }
        Vector3f a = at(x, y);
        Vector3f b = at(x + width, y + height);
        float sx = source.getWidth() / 256F;
        float sy = source.getHeight() / 256F;
        graphics.drawImage(source, Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y),
                Math.round(u * sx), Math.round(v * sy), Math.round((u + width) * sx), Math.round((v + height) * sy), null);
    }

    private static synchronized BufferedImage texture(class_2960 id) {
        return TEXTURES.computeIfAbsent(id, i -> {
            try (InputStream in = class_332.class.getResourceAsStream("/assets/" + i.method_12836() + "/" + i.method_12832())) {
                return in == null ? null : ImageIO.read(in);
            } catch (Exception e) {
                return null;
            }
        });
    }

    /** Paints a 16 by 16 square in a colour of the item's. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) {
            return;
        }
        items.add(stack);
        // A flat square stands in for the item's model, which DrawContext renders.
        method_25294(x, y, x + 16, y + 16, 0xFF000000 | stack.method_7909().toString().hashCode() & 0xFFFFFF);
    }

    /** The stack's count (or the override) in the slot's bottom right corner. */
    public void method_51432(class_327 font, class_1799 stack, int x, int y, String countOverride) {
        // Only the count; DrawContext also draws the durability bar and cooldown shade.
        if (stack.method_7960() || stack.method_7947() == 1 && countOverride == null) {
            return;
        }
        String count = countOverride == null ? String.valueOf(stack.method_7947()) : countOverride;
        matrices.method_22903();
        matrices.method_46416(0, 0, 200);
        method_51433(font, count, x + 19 - 2 - font.method_1727(count), y + 6 + 3, 0xFFFFFF, true);
        matrices.method_22909();
    }

    /** Each visible character is a 5 by 8 box (with its shadow first); returns the end x. */
    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        if (!text.isEmpty()) {
            texts.add(text);
        }
        color = class_327.textColor(color);
        for (int i = 0; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) continue;
            int gx = x + i * 6;
            if (shadow) {
                method_25294(gx + 1, y + 1, gx + 6, y + 9, class_327.shadowColor(color));
            }
            method_25294(gx, y, gx + 5, y + 8, color);
        }
        return x + font.method_1727(text) + (shadow ? 1 : 0);
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(font, text.getString(), x, y, color, shadow);
    }

    public void method_51438(class_327 font, class_2561 text, int x, int y) {
        method_51434(font, List.of(text), x, y);
    }

    public void method_51434(class_327 font, List<class_2561> lines, int x, int y) {
        tooltip(font, lines.stream().map(class_2561::getString).toList(), x, y);
    }

    public void method_51447(class_327 font, List<? extends class_5481> lines, int x, int y) {
        tooltip(font, lines.stream().map(class_5481::getString).toList(), x, y);
    }

    /** A dark box 12 pixels right of and above the pointer, one line per 10 pixels. */
    private void tooltip(class_327 font, List<String> lines, int x, int y) {
        if (lines.isEmpty()) {
            return;
        }
        int width = lines.stream().mapToInt(font::method_1727).max().orElse(0);
        // Kept where given; DrawContext moves a tooltip to stay on the screen.
        int left = x + 12;
        int top = y - 12;
        matrices.method_22903();
        matrices.method_46416(0, 0, 400);
        method_25294(left - 3, top - 3, left + width + 3, top + lines.size() * 10 + 1, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) {
            method_51433(font, lines.get(i), left, top + i * 10, 0xFFFFFFFF, true);
        }
        matrices.method_22909();
    }
}
