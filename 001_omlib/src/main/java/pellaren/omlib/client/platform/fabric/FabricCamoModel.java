/*
 * Wraps a baked model so that a block whose render data is a block state is drawn as that state.
 * The camouflage state's model is emitted under a DisguiseTransform, which gives its quads the
 * camouflage's blend mode and bakes its tints into the vertex colours. The wrapped model is then
 * emitted again through a filter that keeps only its overlay-tinted quads. If there is no such
 * render data or no renderer, the wrapped model draws unchanged.
 */
package pellaren.omlib.client.platform.fabric;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;
import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_324;
import net.minecraft.class_4696;
import net.minecraft.class_5819;

import pellaren.omlib.client.camo.CamoModels;

import org.jetbrains.annotations.Nullable;

/**
 * Renders a disguised block as another block rather than as the camouflage
 * host: the camouflage state's model is emitted directly, followed by the
 * host's overlay quads if it has an overlay tint index.
 */
@Environment(EnvType.CLIENT)
public final class FabricCamoModel extends ForwardingBakedModel {
    public FabricCamoModel(class_1087 wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Returning false makes the renderer call emitBlockQuads instead of the vanilla quad path, and
     * the camouflage swap depends on that.
     */
    @Override
    public boolean isVanillaAdapter() {
        return false;
    }

    @Override
    public void emitBlockQuads(class_1920 view, class_2680 state, class_2338 pos,
                               Supplier<class_5819> randomSupplier, RenderContext context) {
        class_2680 camo = camoAt(view, pos);
        @Nullable Renderer renderer = RendererAccess.INSTANCE.getRenderer();
        if (camo == null || renderer == null) {
            super.emitBlockQuads(view, state, pos, randomSupplier, context);
            return;
        }

        class_1087 camoModel = class_310.method_1551().method_1541()
                .method_3349(camo);
        // The try/finally pop keeps the context's transform stack balanced even if the camouflage
        // model throws.
        context.pushTransform(new DisguiseTransform(view, pos, camo,
                class_310.method_1551().method_1505(), renderer.materialFinder()));
        try {
            camoModel.emitBlockQuads(view, camo, pos, randomSupplier, context);
        } finally {
            context.popTransform();
        }

        int overlay = CamoModels.overlayTintIndex(state);
        // A negative index means the host has no overlay, so only the camouflage is drawn.
        if (overlay < 0) {
            return;
        }
        // A quad transform that returns false drops the quad, so only the wrapped model's quads
        // with the overlay tint index are drawn on top.
        context.pushTransform(quad -> quad.colorIndex() == overlay);
        try {
            super.emitBlockQuads(view, state, pos, randomSupplier, context);
        } finally {
            context.popTransform();
        }
    }

    private static @Nullable class_2680 camoAt(class_1920 view, class_2338 pos) {
        // Render data counts as camouflage only when it is itself a block state; any other value
        // gives null.
        return view.getBlockEntityRenderData(pos) instanceof class_2680 state ? state : null;
    }

    @Environment(EnvType.CLIENT)
    private static final class DisguiseTransform implements RenderContext.QuadTransform {
        private final class_1920 view;
        private final class_2338 pos;
        private final class_2680 camo;
        private final class_324 colors;
        private final MaterialFinder finder;
        private final BlendMode blendMode;

        private DisguiseTransform(class_1920 view, class_2338 pos, class_2680 camo,
                                  class_324 colors, MaterialFinder finder) {
            this.view = view;
            this.pos = pos;
            this.camo = camo;
            this.colors = colors;
            this.finder = finder;
            // Resolved once per transform from the camouflage state's render layer, so every
            // camouflage quad gets that blend mode rather than the host's.
            this.blendMode = BlendMode.fromRenderLayer(class_4696.method_23679(camo));
        }

        @Override
        public boolean transform(MutableQuadView quad) {
            quad.material(finder.copyFrom(quad.material()).blendMode(blendMode).find());
            int tintIndex = quad.colorIndex();
            // Tint index -1 means untinted. A tinted quad has its tint resolved now against the
            // camouflage state at this position and multiplied into all four vertex colours. Its
            // index is then cleared so that no tint is applied to it again later.
            if (tintIndex != -1) {
                int tint = colors.method_1697(camo, view, pos, tintIndex);
                if (tint != -1) {
                    for (int vertex = 0; vertex < 4; vertex++) {
                        // The resolved tint carries no alpha, so it is forced opaque; without
                        // that, its zero alpha byte would multiply the vertex alpha down to 0.
                        quad.color(vertex, multiply(quad.color(vertex), 0xFF000000 | tint));
                    }
                }
                quad.colorIndex(-1);
            }
            return true;
        }

        private static int multiply(int first, int second) {
            // Each ARGB channel is multiplied as a 0-255 fraction. For example, red 200 times tint
            // red 128 gives 200*128/255 = 100, while a 255 channel leaves the other unchanged.
            int alpha = channel(first, 24) * channel(second, 24) / 255;
            int red = channel(first, 16) * channel(second, 16) / 255;
            int green = channel(first, 8) * channel(second, 8) / 255;
            int blue = channel(first, 0) * channel(second, 0) / 255;
            return alpha << 24 | red << 16 | green << 8 | blue;
        }

        private static int channel(int argb, int shift) {
            return (argb >>> shift) & 0xFF;
        }
    }
}
