package codec;

import java.util.Arrays;

/**
 * Abstract superclass for block based encoders and decoders that share a growable byte buffer.
 */
public abstract class BlockCodec {

    /**
     * Holds the state of a single encode or decode run.
     */
    public static class Context2 {

        /**
         * Work area for the bitwise operations.
         */
        public long lbitWorkArea;

        /**
         * Buffer for byte-oriented operations (8192 bytes when first allocated). It gets expanded as needed but is
         * never contracted.
         */
        public byte[] buffer;

        /**
         * Position where the next byte is written in the buffer.
         */
        public int pos;

        /**
         * Position where the next byte is read from the buffer.
         */
        public int readPos;

        /**
         * Whether the end of the input has been reached.
         */
        public boolean eof;

        /**
         * Not read or written anywhere in the shown code; it is only reported by toString().
         */
        public int modulus;

        /**
         * Returns a String useful for debugging (especially within a debugger.)
         *
         * @return a String useful for debugging.
         */
        @SuppressWarnings("boxing") // OK to ignore boxing here
        @Override
        public String toString() {
            // The currentLinePos and ibitWorkArea slots are always printed as 0 since this context
            // has no such fields; the whole buffer is dumped, so the output grows with it.
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, " +
                            "modulus=%s, pos=%s, readPos=%s]", Context2.class.getSimpleName(), Arrays.toString(buffer), 0,
                    eof, 0, lbitWorkArea, modulus, pos, readPos);
        }
    }

    /**
     * Byte used to pad output.
     */
    public final byte pad;

    /**
     * Creates a new codec.
     *
     * @param unencodedBlockSize the size of an unencoded block
     * @param encodedBlockSize   the size of an encoded block
     * @param lineLength         if &gt; 0, use chunking with a length {@code lineLength}
     * @param chunkSeparatorLength the chunk separator length, if relevant
     * @param pad byte used as padding byte.
     */
    public BlockCodec(final int unencodedBlockSize, final int encodedBlockSize,
                      final int lineLength, final int chunkSeparatorLength, final byte pad) {
        // Chunking needs both a positive line length and a positive separator length; if either is
        // 0 or negative, no chunk length is computed.
        final boolean useChunking = lineLength > 0 && chunkSeparatorLength > 0;
        if (useChunking) {
            // Integer division, e.g. lineLength 76 with encodedBlockSize 4 gives 19; an
            // encodedBlockSize of 0 throws ArithmeticException when chunking is on.
            int chunkLength = lineLength / encodedBlockSize;
        }
        this.pad = pad;
    }

    /**
     * Allocates the buffer if there is none, or doubles it when fewer than {@code available} bytes are free.
     *
     * @param available int estimate of the additional number of elements we are planning to add
     * @param context context to be used
     * @return the context's buffer
     */
    public byte[] ensureBuffer(final int available, final Context2 context) {
        // Growth happens once per call, so the buffer only doubles once even if pos + available
        // still exceeds the doubled length, e.g. 8192 to 16384 for a request needing 40000.
        if (context.buffer == null || context.buffer.length < context.pos + available) {
            if (context.buffer == null) {
                context.buffer = new byte[8192];
                // Both positions are reset only on first allocation; when growing, they keep their
                // values because the old contents are copied to the same offsets.
                context.pos = 0;
                context.readPos = 0;
            } else {
                final byte[] b = new byte[context.buffer.length * 2];
                System.arraycopy(context.buffer, 0, b, 0, context.buffer.length);
                context.buffer = b;
            }
        }
        return context.buffer;
    }

    /**
     * Processes {@code length} bytes of {@code pArray}, starting at {@code i}.
     *
     * @param pArray A byte array containing the data
     * @param context the context to be used
     */
    public abstract void process(byte[] pArray, int i, int length, Context2 context);
}
