// Stand-in for Minecraft 1.21.1's RenderLayer (intermediary class_1921): a named way of drawing
// vertices, here just a name and an optional texture (equal layers share one buffer).
package net.minecraft;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps only a name and an optional texture with no draw state, while the game's layers also carry
 * a vertex format, shaders and other render phases.
 */
public final class class_1921 {
    static final class_1921 SOLID = new class_1921("solid", null);
    private static final class_1921 CUTOUT = new class_1921("cutout", null);
    private static final class_1921 LIGHTNING = new class_1921("lightning", null);
    private static final class_1921 LINES = new class_1921("lines", null);

    private final String name;
    private final @Nullable class_2960 texture;

    class_1921(String name, @Nullable class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public static class_1921 method_23576(class_2960 texture) {
        return new class_1921("entity_cutout", texture);
    }

    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    public static class_1921 method_23593() {
        return LIGHTNING;
    }

    public static class_1921 method_23594() {
        return LINES;
    }

    /** The layer's kind, e.g. "entity_cutout" or "lines". */
    public String getName() {
        return name;
    }

    public @Nullable class_2960 getTexture() {
        return texture;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1921 l && l.name.equals(name) && Objects.equals(l.texture, texture);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + Objects.hashCode(texture);
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "(" + texture + ")";
    }
}
