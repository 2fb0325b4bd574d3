// Stand-in for Fabric API's ForwardingBakedModel: a model that passes everything to a wrapped model.
package net.fabricmc.fabric.api.renderer.v1.model;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

/**
 * Forwards only these two methods, unlike Fabric API's class, which forwards every model method.
 */
public abstract class ForwardingBakedModel implements class_1087 {
    protected class_1087 wrapped;

    @Override
    public boolean isVanillaAdapter() {
        return wrapped.isVanillaAdapter();
    }

    @Override
    public void emitBlockQuads(class_1920 view, class_2680 state, class_2338 pos, Supplier<class_5819> randomSupplier,
                               RenderContext context) {
        wrapped.emitBlockQuads(view, state, pos, randomSupplier, context);
    }
}
