// Stand-in for Jade's IWailaClientRegistration: registers block components per block class, the
// ray-trace and tooltip-collected callbacks, and builds block accessors.
package snownee.jade.api;

import net.minecraft.class_2248;

import snownee.jade.api.callback.JadeRayTraceCallback;
import snownee.jade.api.callback.JadeTooltipCollectedCallback;

public interface IWailaClientRegistration {
    void registerBlockComponent(IComponentProvider<BlockAccessor> provider, Class<? extends class_2248> blockClass);

    void addRayTraceCallback(JadeRayTraceCallback callback);

    void addTooltipCollectedCallback(JadeTooltipCollectedCallback callback);

    BlockAccessor.Builder blockAccessor();
}
