package runtime;

public final class DoubleUtils {

    // Converts the long, read as an unsigned 64-bit value, to double.
    public static final double unsignedToDouble(long value) {
        // Example: -1L gives (2^53-1)*2048 + 2047 = 2^64-1, which rounds to 2^64.
        return (double) (value >>> 11) * 2048 + (value & 0x7ffL);
    }
}
