package app.analytics;

/**
 * ByteSlicer that copies a range of the given array into a new array.
 */
public final class ByteArrayCopier implements ByteSlicer {
    /**
     * Copies {@code length} bytes starting at {@code n} into a new array.
     */
    @Override
    public final byte[] slice(final byte[] array, final int n, final int length) {
        // Throws if n or length is negative or if n + length goes past the end of the array. A
        // length of 0 gives an empty array.
        final byte[] dst = new byte[length];
        System.arraycopy(array, n, dst, 0, length);
        return dst;
    }
}
