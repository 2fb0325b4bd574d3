// Stand-in for Minecraft 1.21.1's EntityRenderer (intermediary class_897): draws one kind of
// entity, with the matrices at the entity's position.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.dispatcher;
    }

    /** The base draws nothing of its own (the game adds a name tag here for named entities). */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices,
                            class_4597 vertexConsumers, int light) {
    }

    public abstract class_2960 method_3931(T entity);
}
