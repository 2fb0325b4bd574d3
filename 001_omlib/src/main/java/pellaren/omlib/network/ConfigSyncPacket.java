package pellaren.omlib.network;

import net.minecraft.class_2540;

/**
 * S2C payload — the server's JSON for one
 * {@link pellaren.omlib.config.ConfigManager}. The same length cap applies
 * on write and on read.
 */
public record ConfigSyncPacket(String modId, String json) {
    /** Maximum length of the JSON string. */
    private static final int MAX_LENGTH = 256 * 1024;

    public static void write(class_2540 buf, ConfigSyncPacket packet) {
        // Mod ids are capped at 64 characters in both directions; a longer id makes the read or
        // write fail.
        buf.method_10788(packet.modId, 64);
        // The JSON is capped at 256 * 1024 = 262144 characters; larger configs cannot be synced.
        buf.method_10788(packet.json, MAX_LENGTH);
    }

    public static ConfigSyncPacket read(class_2540 buf) {
        return new ConfigSyncPacket(buf.method_10800(64), buf.method_10800(MAX_LENGTH));
    }
}
