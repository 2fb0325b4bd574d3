package pellaren.omlib.menu;

import java.util.function.LongSupplier;

import net.minecraft.class_3913;

/**
 * An {@link class_3913} carrying {@code long} values: each value uses two 16-bit data slots,
 * low half first. Values are clamped to 0..{@link Integer#MAX_VALUE}.
 */
public final class LongContainerData implements class_3913 {

    private final LongSupplier[] values;

    public LongContainerData(LongSupplier... values) {
        this.values = values;
    }

    /** The data slot count for {@code values} longs. */
    public static int size(int values) {
        return values * 2;
    }

    /** Reads {@code value} from a container that received a data update. */
    public static long read(class_3913 data, int value) {
        // Each half is masked to 16 bits because data slots carry only 16 bits; value n uses slots
        // 2n and 2n+1.
        long low = data.method_17390(value * 2) & 0xffffL;
        long high = data.method_17390(value * 2 + 1) & 0xffffL;
        return low | (high << 16);
    }

    @Override
    public int method_17390(int index) {
        // Clamping first keeps the high half within 15 bits, e.g. Integer.MAX_VALUE splits into
        // 0xffff and 0x7fff.
        long value = Math.max(0, Math.min(Integer.MAX_VALUE, this.values[index / 2].getAsLong()));
        return (int) ((index % 2 == 0 ? value : value >> 16) & 0xffffL);
    }

    @Override
    public void method_17391(int index, int value) {
    }

    @Override
    public int method_17389() {
        return size(this.values.length);
    }
}
