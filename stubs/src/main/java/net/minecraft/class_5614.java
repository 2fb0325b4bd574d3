// Stand-in for Minecraft 1.21.1's BlockEntityRendererFactory (intermediary class_5614): builds a
// block entity renderer from the renderer context.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    /** Stand-in for BlockEntityRendererFactory.Context: what a renderer may bake its models from. */
    final class class_5615 {
        private final class_5599 models;

        public class_5615(class_5599 models) {
            this.models = models;
        }

        public class_5599 method_32142() {
            return models;
        }

        public class_630 method_32140(class_5601 layer) {
            return models.method_32072(layer);
        }
    }
}
