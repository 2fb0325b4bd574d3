// Stand-in for Fabric API's BlendMode: how a quad is blended, following the block render layers.
package net.fabricmc.fabric.api.renderer.v1.material;

import net.minecraft.class_1921;

import org.jetbrains.annotations.Nullable;

public enum BlendMode {
    DEFAULT, SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT;

    /** The blend mode of a block layer; DEFAULT for null or a non-block layer. */
    public static BlendMode fromRenderLayer(@Nullable class_1921 layer) {
        if (layer == null) {
            return DEFAULT;
        }
        return switch (layer.getName()) {
            case "solid" -> SOLID;
            case "cutout_mipped" -> CUTOUT_MIPPED;
            case "cutout" -> CUTOUT;
            case "translucent" -> TRANSLUCENT;
            default -> DEFAULT;
        };
    }
}
