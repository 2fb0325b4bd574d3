// Stand-in for Minecraft 1.21.1's ProjectileEntity (intermediary class_1676): an entity that is aimed and faces
// where it flies.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    /** Sets the velocity along (x, y, z) at speed, jittered by divergence, and faces it. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        double jitter = 0.0075 * divergence;
        class_243 velocity = new class_243(x, y, z).method_1029().method_1031(field_5974.method_43059() * jitter,
                field_5974.method_43059() * jitter, field_5974.method_43059() * jitter).method_1021(speed);
        method_18799(velocity);
        method_26962();
        field_5982 = method_36454();
        field_6004 = method_36455();
    }

    /** Faces the velocity. */
    protected void method_26962() {
        class_243 v = method_18798();
        double horizontal = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, horizontal)));
    }
}
