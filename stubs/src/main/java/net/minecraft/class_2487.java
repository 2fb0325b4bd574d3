// Stand-in for Minecraft 1.21.1's NbtCompound (intermediary class_2487): named, typed NBT values.
package net.minecraft;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Numbers, strings and arrays are held as plain Java values (Byte, Short, Integer, Long, Float,
 * Double, String, byte[], int[], long[]); lists and compounds as elements.
 */
public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private static byte typeOf(Object value) {
        if (value instanceof class_2520 element) return element.method_10711();
        if (value instanceof Byte) return BYTE;
        if (value instanceof Short) return SHORT;
        if (value instanceof Integer) return INT;
        if (value instanceof Long) return LONG;
        if (value instanceof Float) return FLOAT;
        if (value instanceof Double) return DOUBLE;
        if (value instanceof byte[]) return BYTE_ARRAY;
        if (value instanceof String) return STRING;
        if (value instanceof int[]) return INT_ARRAY;
        return LONG_ARRAY;
    }

    @Override
    public byte method_10711() {
        return COMPOUND;
    }

    @Override
    public class_2487 method_10707() {
        return method_10553();
    }

    /** Deep copy. */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof class_2520 e ? e.method_10707()
                : value instanceof int[] a ? a.clone() : value instanceof long[] a ? a.clone()
                : value instanceof byte[] a ? a.clone() : value));
        return copy;
    }

    public Set<String> method_10541() {
        return values.keySet();
    }

    public boolean method_33133() {
        return values.isEmpty();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    /** Whether the key holds a value of that type (99: any number). */
    public boolean method_10573(String key, int type) {
        Object value = values.get(key);
        if (value == null) return false;
        byte actual = typeOf(value);
        return actual == type || type == NUMBER && actual >= BYTE && actual <= DOUBLE;
    }

    public void method_10551(String key) {
        values.remove(key);
    }

    /** The element under the key (lists and compounds only here), or null. */
    public class_2520 method_10580(String key) {
        return values.get(key) instanceof class_2520 e ? e : null;
    }

    public class_2520 method_10566(String key, class_2520 element) {
        // Returns the old value only when it was a list or compound. A replaced number, string or
        // array gives null, whereas the game returns any previous element.
        Object old = values.put(key, element);
        return old instanceof class_2520 e ? e : null;
    }

    public void method_10567(String key, byte value) {
        values.put(key, value);
    }

    public void method_10556(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10544(String key, long value) {
        values.put(key, value);
    }

    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public void method_10582(String key, String value) {
        values.put(key, Objects.requireNonNull(value));
    }

    public void method_10539(String key, int[] value) {
        values.put(key, value);
    }

    public void method_10564(String key, long[] value) {
        values.put(key, value);
    }

    /** Stored as four ints, as the game does. */
    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        values.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public boolean method_25928(String key) {
        return values.get(key) instanceof int[] a && a.length == 4;
    }

    public UUID method_25926(String key) {
        int[] a = method_10561(key);
        if (a.length != 4) throw new IllegalArgumentException("Not a UUID: " + key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public long method_10537(String key) {
        return number(key).longValue();
    }

    public float method_10583(String key) {
        return number(key).floatValue();
    }

    public double method_10574(String key) {
        return number(key).doubleValue();
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public int[] method_10561(String key) {
        return values.get(key) instanceof int[] a ? a : new int[0];
    }

    public long[] method_10565(String key) {
        return values.get(key) instanceof long[] a ? a : new long[0];
    }

    /** The compound under the key, or a new empty one (not stored). */
    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** The list under the key if its elements have the type (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (values.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) {
            return list;
        }
        return new class_2499();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_2487 other) || !other.values.keySet().equals(values.keySet())) return false;
        return values.keySet().stream().allMatch(k -> Objects.deepEquals(values.get(k), other.values.get(k)));
    }

    @Override
    public int hashCode() {
        // Hashes the key set only, where the game hashes the whole entry map, so equal compounds
        // still hash alike.
        return values.keySet().hashCode();
    }

    @Override
    public String toString() {
        // Keys are never quoted, and a nested list prints through AbstractList with spaces, like
        // [{a:1}, {a:2}]. The game's SNBT quotes keys that are not plain and prints lists without
        // spaces.
        return values.entrySet().stream().map(e -> e.getKey() + ":" + show(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }

    private static String show(Object value) {
        // Escapes only double quotes and leaves backslashes as they are, whereas the game's writer
        // also escapes backslashes and may pick single quotes.
        if (value instanceof String s) return '"' + s.replace("\"", "\\\"") + '"';
        if (value instanceof int[] a) return "[I;" + Arrays.toString(a).replaceAll("[\\[\\] ]", "") + "]";
        if (value instanceof long[] a) return "[L;" + Arrays.toString(a).replaceAll("[\\[\\] ]", "") + "]";
        if (value instanceof byte[] a) return "[B;" + Arrays.toString(a).replaceAll("[\\[\\] ]", "") + "]";
        String suffix = value instanceof Byte ? "b" : value instanceof Short ? "s" : value instanceof Long ? "L"
                : value instanceof Float ? "f" : value instanceof Double ? "d" : "";
        return value + suffix;
    }
}
