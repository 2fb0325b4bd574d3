// Stand-in for Jade's JadeRayTraceCallback: may replace the accessor for what the player looks at.
package snownee.jade.api.callback;

import net.minecraft.class_239;

import org.jetbrains.annotations.Nullable;

import snownee.jade.api.Accessor;

@FunctionalInterface
public interface JadeRayTraceCallback {
    @Nullable
    Accessor<?> onRayTrace(class_239 hitResult, @Nullable Accessor<?> accessor, @Nullable Accessor<?> originalAccessor);
}
