// Stand-in for Minecraft 1.21.1's EntityRendererFactory (intermediary class_5617): builds an entity
// renderer from the renderer context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** Stand-in for EntityRendererFactory.Context: the dispatcher and the model parts. */
    final class class_5618 {
        final class_898 dispatcher;
        private final class_5599 models;

        public class_5618(class_898 dispatcher, class_5599 models) {
            this.dispatcher = dispatcher;
            this.models = models;
        }

        public class_630 method_32167(class_5601 layer) {
            return models.method_32072(layer);
        }
    }
}
