// Stand-in for Minecraft 1.21.1's ItemEntity (intermediary class_1542): a stack lying in the world (it does not
// move or get picked up here).
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
        method_18800(field_5974.method_43058() * 0.2 - 0.1, 0.2, field_5974.method_43058() * 0.2 - 0.1);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    public class_1799 method_6983() {
        return stack;
    }

    /** Whether it still waits before it may be picked up. */
    public boolean method_6977() {
        return pickupDelay > 0;
    }

    public void method_6989() {
        pickupDelay = 32767;
    }
}
