package pellaren.openmodularturrets.network;

import net.minecraft.class_243;
import net.minecraft.class_2540;

/**
 * S2C payload: a cosmetic ray from {@code from} to {@code to} in world coordinates, coloured
 * {@code argb}, shown for {@code duration} ticks, drawn as a jittered bolt when {@code lightning}.
 */
public record RayPacket(class_243 from, class_243 to, int argb, int duration, boolean lightning) {

    /**
     * The field order in write must match the order in read.
     */
    public static void write(class_2540 buf, RayPacket packet) {
        // from before to, matching the two readVec calls in read.
        writeVec(buf, packet.from);
        writeVec(buf, packet.to);
        buf.writeInt(packet.argb);
        // A varint, read back with the matching varint read.
        buf.method_10804(packet.duration);
        buf.writeBoolean(packet.lightning);
    }

    public static RayPacket read(class_2540 buf) {
        // Arguments are evaluated left to right, in the order write wrote them.
        return new RayPacket(readVec(buf), readVec(buf), buf.readInt(), buf.method_10816(), buf.readBoolean());
    }

    /**
     * x, y, z as three doubles, 24 bytes. readVec reads them in that same order.
     */
    private static void writeVec(class_2540 buf, class_243 vec) {
        buf.writeDouble(vec.field_1352);
        buf.writeDouble(vec.field_1351);
        buf.writeDouble(vec.field_1350);
    }

    private static class_243 readVec(class_2540 buf) {
        return new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }
}
