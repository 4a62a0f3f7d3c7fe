package rangecoder;

import java.io.IOException;

/**
 * Decodes a numBits-wide symbol from the most significant bit down, one probability per tree node.
 */
public class BitTreeDecoder {
    public final int numBits;
    public final short[] probs;

    public BitTreeDecoder(int numBits) {
        this.numBits = numBits;
        // Nodes are numbered from 1, so 2^numBits entries are allocated and index 0 stays unused.
        this.probs = new short[1 << numBits];
    }

    public int decode(RangeDecoder rangeDecoder) throws IOException {
        int m = 1;
        for (int i = 0; i < this.numBits; i++) {
            m = (m << 1) + rangeDecoder.decodeBit(this.probs, m);
        }
        // m ends with a leading 1 above numBits symbol bits. For example, numBits 3 and m 13 give
        // symbol 5.
        return m - (1 << this.numBits);
    }
}
