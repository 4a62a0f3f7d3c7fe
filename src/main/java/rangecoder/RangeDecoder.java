package rangecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Binary range decoder of the LZMA stream: 11-bit probabilities adapted by a shift of 5; the range
 * is renormalised a byte at a time from the input once its top byte is zero.
 */
public class RangeDecoder {
    public InputStream input;
    public int range;
    public int code;

    /**
     * Sets every probability to one half (1024 of 2048).
     */
    public static void initBitModels(short[] probs) {
        for (int i = 0; i < probs.length; i++) {
            probs[i] = 1024;
        }
    }

    public int decodeBit(short[] probs, int index) throws IOException {
        int prob = probs[index];
        // Probabilities are out of 2048 (11 bits), so bound is range times prob/2048.
        int bound = (this.range >>> 11) * prob;
        int bit;
        // unsigned comparison of code and bound
        if ((this.code ^ 0x80000000) < (bound ^ 0x80000000)) {
            this.range = bound;
            // A 0 moves prob a 32nd of the way towards 2048. For example, 1024 becomes 1056.
            probs[index] = (short) (prob + ((2048 - prob) >>> 5));
            bit = 0;
        } else {
            this.range -= bound;
            this.code -= bound;
            // A 1 moves prob a 32nd of the way towards 0. For example, 1024 becomes 992.
            probs[index] = (short) (prob - (prob >>> 5));
            bit = 1;
        }
        // Keeps the top byte of range non-zero by shifting one input byte into the low end of
        // code.
        if ((this.range & 0xFF000000) == 0) {
            this.code = (this.code << 8) | this.input.read();
            this.range <<= 8;
        }
        return bit;
    }
}
