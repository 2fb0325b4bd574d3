package pellaren.omlib.network;

import net.minecraft.class_2338;
import net.minecraft.class_2540;

/**
 * Camouflage payload records.
 */
public final class CamoPackets {
    private CamoPackets() { }

    /** Open the camo child menu for {@code pos}. */
    public record OpenMenu(class_2338 pos) {
        /**
         * The field order in write must match the order in read, or the packet is decoded wrongly.
         */
        public static void write(class_2540 buf, OpenMenu packet) {
            buf.method_10807(packet.pos);
        }

        public static OpenMenu read(class_2540 buf) {
            return new OpenMenu(buf.method_10811());
        }
    }

    /** Pop one level — return to the parent menu. */
    public record Back(class_2338 pos) {
        public static void write(class_2540 buf, Back packet) {
            buf.method_10807(packet.pos);
        }

        public static Back read(class_2540 buf) {
            return new Back(buf.method_10811());
        }
    }

    /** Set the host's camo light (value + opacity). */
    public record SetLight(class_2338 pos, int value, int opacity) {
        public static void write(class_2540 buf, SetLight packet) {
            buf.method_10807(packet.pos);
            // The value and opacity are written as var-ints, so small values take fewer bytes.
            buf.method_10804(packet.value);
            buf.method_10804(packet.opacity);
        }

        public static SetLight read(class_2540 buf) {
            // The arguments are evaluated left to right, so the first var-int read becomes value
            // and the second becomes opacity, matching write.
            return new SetLight(buf.method_10811(), buf.method_10816(), buf.method_10816());
        }
    }
}
