// Stand-in for Minecraft 1.21.1's BlockEntityRenderer (intermediary class_827): draws one kind of
// block entity, with the matrices at the block's corner.
package net.minecraft;

public interface class_827<T extends class_2586> {
    void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);

    /** How far away, in blocks, the block entity is still drawn. */
    default int method_33893() {
        return 64;
    }
}
