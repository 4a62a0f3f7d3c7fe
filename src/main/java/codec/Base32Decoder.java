package codec;

/**
 * Decodes Base32 text (RFC 4648), in the standard or the "extended hex" alphabet. Characters
 * outside the alphabet are skipped; the pad character or a negative length ends the input, and
 * then the bits of a last incomplete group give as many whole bytes as they hold.
 */
public class Base32Decoder extends BlockCodec {

    private static final String STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final String HEX_ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUV";

    private final String alphabet;

    public Base32Decoder(boolean useHex) {
        // Five bytes for every eight characters, with '=' as pad.
        super(5, 8, 0, 0, (byte) '=');
        this.alphabet = useHex ? HEX_ALPHABET : STANDARD_ALPHABET;
    }

    @Override
    public void process(byte[] pArray, int i, int length, Context2 context) {
        if (context.eof) {
            return;
        }
        // A negative length means end of input: the tail is flushed without reading any bytes.
        if (length < 0) {
            context.eof = true;
        }
        for (int n = 0; n < length; n++) {
            byte b = pArray[i + n];
            // A pad anywhere ends the input; later bytes in this call and later calls are ignored.
            if (b == this.pad) {
                context.eof = true;
                break;
            }
            // Lowercase letters are accepted too, in either alphabet.
            int value = this.alphabet.indexOf(Character.toUpperCase((char) b));
            if (value < 0) {
                continue;
            }
            byte[] buffer = ensureBuffer(5, context);
            context.modulus = (context.modulus + 1) % 8;
            // Each character adds 5 bits; eight characters fill 40 bits, written out as five bytes
            // from the top.
            context.lbitWorkArea = (context.lbitWorkArea << 5) + value;
            if (context.modulus == 0) {
                // eight characters make five bytes
                for (int shift = 32; shift >= 0; shift -= 8) {
                    buffer[context.pos++] = (byte) (context.lbitWorkArea >> shift);
                }
            }
        }
        if (context.eof && context.modulus > 0) {
            // Leftover bits give whole bytes only; the lowest spare bits are dropped. Two
            // characters give 10 bits and one byte, four give 20 bits and two bytes, and one
            // character gives none.
            int bits = context.modulus * 5;
            int bytes = bits / 8;
            byte[] buffer = ensureBuffer(bytes, context);
            long work = (context.lbitWorkArea & ((1L << bits) - 1)) >> (bits - bytes * 8);
            for (int shift = (bytes - 1) * 8; shift >= 0; shift -= 8) {
                buffer[context.pos++] = (byte) (work >> shift);
            }
            context.modulus = 0;
        }
    }
}
