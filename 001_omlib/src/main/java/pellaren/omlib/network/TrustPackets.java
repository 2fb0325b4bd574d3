package pellaren.omlib.network;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2540;

/**
 * Trust list payload records.
 */
public final class TrustPackets {
    /**
     * This is the length cap for the trust name, applied on both write and read; longer names fail
     * to encode or decode.
     */
    public static final int MAX_NAME_LENGTH = 16;

    private TrustPackets() { }

    /** Add {@code name} to the trust list of the block entity at {@code pos}. */
    public record Add(class_2338 pos, String name) {
        public static void write(class_2540 buf, Add packet) {
            buf.method_10807(packet.pos);
            // The name is capped at 16 characters when written; a longer name makes the write
            // fail.
            buf.method_10788(packet.name, MAX_NAME_LENGTH);
        }

        public static Add read(class_2540 buf) {
            return new Add(buf.method_10811(), buf.method_10800(MAX_NAME_LENGTH));
        }
    }

    /** Remove {@code player} from the trust list of the block entity at {@code pos}. */
    public record Remove(class_2338 pos, UUID player) {
        public static void write(class_2540 buf, Remove packet) {
            buf.method_10807(packet.pos);
            buf.method_10797(packet.player);
        }

        public static Remove read(class_2540 buf) {
            return new Remove(buf.method_10811(), buf.method_10790());
        }
    }

    /** Cycle {@code player}'s access level by {@code delta} (+1 or -1). */
    public record ChangeAccess(class_2338 pos, UUID player, int delta) {
        public static void write(class_2540 buf, ChangeAccess packet) {
            buf.method_10807(packet.pos);
            buf.method_10797(packet.player);
            // The delta is sent as a single byte, so only values from -128 to 127 survive the
            // trip.
            buf.method_52997(packet.delta);
        }

        public static ChangeAccess read(class_2540 buf) {
            // readByte sign-extends the byte, so -1 arrives as -1 and not 255.
            return new ChangeAccess(buf.method_10811(), buf.method_10790(), buf.readByte());
        }
    }

    /** Clear ownership. */
    public record Disown(class_2338 pos) {
        public static void write(class_2540 buf, Disown packet) {
            buf.method_10807(packet.pos);
        }

        public static Disown read(class_2540 buf) {
            return new Disown(buf.method_10811());
        }
    }
}
