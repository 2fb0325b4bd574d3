/*
 * Typed reads and presence checks on a compound tag, plus UUID and block-state helpers. The scalar
 * getters test the key's tag type with method_10573 before reading, so an absent key, or one whose
 * type fails that test, yields the caller's fallback instead of whatever the plain read would
 * give. The array, compound and list getters pass straight through without a type check of their
 * own.
 */
package pellaren.omlib.compat.nbt;

import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * NBT reads that check the tag type of a key first and fall back when it is absent or of another type.
 */
public final class NbtCompat {
    private NbtCompat() {
    }

    public static int getInt(class_2487 tag, String key, int fallback) {
        // getInt through getBoolean all pass the same type id that hasNumber checks, so one shared
        // test guards each read; for example getInt(tag, "count", 5) returns 5 when "count" is
        // missing or fails that test.
        return tag.method_10573(key, 99) ? tag.method_10550(key) : fallback;
    }

    public static long getLong(class_2487 tag, String key, long fallback) {
        return tag.method_10573(key, 99) ? tag.method_10537(key) : fallback;
    }

    public static float getFloat(class_2487 tag, String key, float fallback) {
        return tag.method_10573(key, 99) ? tag.method_10583(key) : fallback;
    }

    public static double getDouble(class_2487 tag, String key, double fallback) {
        return tag.method_10573(key, 99) ? tag.method_10574(key) : fallback;
    }

    public static boolean getBoolean(class_2487 tag, String key, boolean fallback) {
        return tag.method_10573(key, 99) ? tag.method_10577(key) : fallback;
    }

    public static String getString(class_2487 tag, String key, String fallback) {
        // Uses the id that hasString checks; the fallback is returned as given, so a null fallback
        // comes back as null when the check fails.
        return tag.method_10573(key, 8) ? tag.method_10558(key) : fallback;
    }

    public static int[] getIntArray(class_2487 tag, String key) {
        return tag.method_10561(key);
    }

    public static long[] getLongArray(class_2487 tag, String key) {
        return tag.method_10565(key);
    }

    public static class_2487 getCompound(class_2487 tag, String key) {
        return tag.method_10562(key);
    }

    public static class_2499 getCompoundList(class_2487 tag, String key) {
        // Passes the same id that hasCompound checks, so the list is requested with that element
        // type; entries are then read by index through the overload below.
        return tag.method_10554(key, 10);
    }

    public static class_2487 getCompound(class_2499 list, int index) {
        return list.method_10602(index);
    }

    public static boolean hasCompound(class_2487 tag, String key) {
        return tag.method_10573(key, 10);
    }

    public static boolean hasList(class_2487 tag, String key) {
        return tag.method_10573(key, 9);
    }

    public static boolean hasString(class_2487 tag, String key) {
        return tag.method_10573(key, 8);
    }

    public static boolean hasNumber(class_2487 tag, String key) {
        return tag.method_10573(key, 99);
    }

    @Nullable
    public static UUID getUuid(class_2487 tag, String key) {
        // Returns null rather than a fallback when method_25928 does not match, so callers must
        // check the result before use.
        return tag.method_25928(key) ? tag.method_25926(key) : null;
    }

    public static void putUuid(class_2487 tag, String key, UUID uuid) {
        tag.method_25927(key, uuid);
    }

    /** Reads a block state, looking the block up in the vanilla block registry. */
    public static class_2680 readBlockState(class_2487 tag) {
        return class_2512.method_10681(class_7923.field_41175.method_46771(), tag);
    }
}
