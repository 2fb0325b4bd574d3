// Stand-in for Minecraft 1.21.1's BufferBuilderStorage (intermediary class_4599): the client's
// shared buffer sources.
package net.minecraft;

public class class_4599 {
    private final class_4597.class_4598 entityVertexConsumers = new class_4597.class_4598();

    public class_4597.class_4598 method_23000() {
        return entityVertexConsumers;
    }
}
