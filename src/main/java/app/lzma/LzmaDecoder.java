/*
 * Holds the state of an LZMA stream decoder: the range decoder, output window, probability arrays
 * for the match and repeat decisions, bit-tree decoders for position slots and alignment, and
 * separate length decoders for matches and repeats. LenDecoder turns range-coded choice bits into
 * a length symbol, and LiteralDecoder keeps one probability table per literal context. This class
 * only allocates these parts; rep0, rep1 and dictionarySize start at -1.
 */
package app.lzma;

import buffer.OutputBuffer;
import rangecoder.BitTreeDecoder;
import rangecoder.RangeDecoder;

import java.io.IOException;

public class LzmaDecoder {
    public BitTreeDecoder[] posSlotDecoders = new BitTreeDecoder[4];
    public int rep1 = -1;
    public BitTreeDecoder alignDecoder = new BitTreeDecoder(4);
    public OutputBuffer outWindow = new OutputBuffer();
    public short[] isRepG1 = new short[12];
    public short[] isRep0Long = new short[192];
    public short[] isRepG0 = new short[12];
    public RangeDecoder rangeDecoder = new RangeDecoder();
    public LenDecoder lenDecoder = new LenDecoder();
    public short[] isMatch = new short[192];
    public short[] posDecoders = new short[114];
    public short[] isRepG2 = new short[12];
    public int rep0 = -1;
    public LenDecoder repLenDecoder = new LenDecoder();
    public short[] isRep = new short[12];
    public int state = 0;
    public LiteralDecoder literalDecoder = new LiteralDecoder();
    /**
     * -1 until the properties set a dictionary; dictionarySizeCheck is at least 1.
     */
    public int dictionarySize = -1;
    public int dictionarySizeCheck;
    public int posStateMask;

    public class LenDecoder {
        public short[] choice = new short[2];
        public int numPosStates = 0;
        public BitTreeDecoder[] lowCoder = new BitTreeDecoder[16];
        public BitTreeDecoder[] midCoder = new BitTreeDecoder[16];
        public BitTreeDecoder highCoder = new BitTreeDecoder(8);

        /**
         * The first choice bit picks the low coder, whose symbol is returned as is. Otherwise the
         * second bit picks the mid coder plus 8, or the shared high coder plus 16, so a high
         * symbol of 5 gives 21. posState must be below the count set by ensurePosStates, or its
         * coder slot is still null.
         */
        public int decode(RangeDecoder rangeDecoder, int posState) throws IOException {
            if (rangeDecoder.decodeBit(this.choice, 0) == 0) {
                return this.lowCoder[posState].decode(rangeDecoder);
            }
            int symbol;
            if (rangeDecoder.decodeBit(this.choice, 1) == 0) {
                symbol = this.midCoder[posState].decode(rangeDecoder);
            } else {
                symbol = this.highCoder.decode(rangeDecoder) + 8;
            }
            return symbol + 8;
        }

        /**
         * Creates low and mid coders only for slots not made yet, so repeated calls only grow the
         * count; a value above 16 runs past the arrays.
         */
        public void ensurePosStates(int numPosStates) {
            while (true) {
                int i = this.numPosStates;
                if (i < numPosStates) {
                    this.lowCoder[i] = new BitTreeDecoder(3);
                    this.midCoder[this.numPosStates] = new BitTreeDecoder(3);
                    this.numPosStates++;
                } else {
                    return;
                }
            }
        }

        /**
         * Only the coders created so far are reset, so ensurePosStates must run first for the
         * reset to cover them.
         */
        public void resetProbs() {
            RangeDecoder.initBitModels(this.choice);
            for (int i = 0; i < this.numPosStates; i++) {
                RangeDecoder.initBitModels(this.lowCoder[i].probs);
                RangeDecoder.initBitModels(this.midCoder[i].probs);
            }
            RangeDecoder.initBitModels(this.highCoder.probs);
        }
    }

    public class LiteralDecoder {
        public LiteralProbs[] coders;
        public int posMask;
        public int lc;
        public int pb;
        public int lp;

        public class LiteralProbs {
            public short[] probs = new short[768];
        }
    }

    /**
     * Fills all four position slot decoders; the per-state length coders are left to
     * ensurePosStates.
     */
    public LzmaDecoder() {
        for (int i = 0; i < 4; i++) {
            this.posSlotDecoders[i] = new BitTreeDecoder(6);
        }
    }
}
