/*
 * Decodes zigzag-encoded integers back to signed values, so 0, 1, 2 and 3 become 0, -1, 1 and -2.
 */
package app.analytics;

public final class ZigZag {
    public static int decodeInt(int integer) {
        return -(integer & 1) ^ integer >>> 1;
    }

    public static long decodeLong(long longInt) {
        return -(longInt & 1L) ^ longInt >>> 1;
    }
}
