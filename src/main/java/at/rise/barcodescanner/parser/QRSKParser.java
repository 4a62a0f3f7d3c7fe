/*
 * Decodes a payment QR payload: the text is base32hex-decoded, a four-byte header gives type,
 * version, document type and the uncompressed size, and the remaining bytes are LZMA-decompressed
 * using fixed decoder properties. The decompressed UTF-8 text is split on tabs into positional
 * fields, whose positions are held in the static index constants. The payment fields are copied
 * into a QRTransferData together with a status. parse drives the whole path, and decompressData
 * builds and runs a new LzmaDecoder on each call, so no decoder state carries over between calls.
 * Short or unsupported payloads yield null.
 */
package at.rise.barcodescanner.parser;

import codec.Base32Decoder;
import codec.BlockCodec;

import buffer.OutputBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.lzma.LzmaDecoder;
import rangecoder.BitTreeDecoder;
import rangecoder.RangeDecoder;
import streams.TextStreams;
import text.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class QRSKParser {
    public static final String TAG = "QRSKParser";

    /**
     * Byte offsets within the four-byte header: byte 0 carries type and version, byte 1 the
     * document type, and bytes 2 and 3 the uncompressed size, low byte first.
     */
    public static final int BY_SQUARE_HEADER_LO_BYTE = 0x00;
    public static final int BY_SQUARE_HEADER_HI_BYTE = 0x01;
    public static final int BY_SQUARE_SIZE_LO_BYTE = 0x02;
    public static final int BY_SQUARE_SIZE_HI_BYTE = 0x03;

    public static final String BYSQUARE_DATA_SEPARATOR = "\t";

    /**
     * Positions of fields in the tab-split decompressed text. getHighestFieldIndex derives the
     * minimum field count from these constants, so a new index has to be listed there too.
     */
    public static int BY_SQUARE_FIELD_INDEX_AMOUNT = 3;
    public static int BY_SQUARE_FIELD_INDEX_CURRENCYCODE = 4;
    public static int BY_SQUARE_FIELD_INDEX_VARIABLESYMBOL = 6;
    public static int BY_SQUARE_FIELD_INDEX_SPECIFICSYMBOL = 8;
    public static int BY_SQUARE_FIELD_INDEX_PAYMENTREFERENCE = 9;
    public static int BY_SQUARE_FIELD_INDEX_USAGE = 10;
    public static int BY_SQUARE_FIELD_INDEX_ACCOUNTIDENTIFIER = 12;
    public static int BY_SQUARE_FIELD_INDEX_BANKIDENTIFIER = 13;

    /**
     * These positions hold counts and codes rather than payment values: the number of payments,
     * the payment option code and the number of bank accounts.
     */
    public static int BY_SQUARE_FIELD_INDEX_PAYMENTS = 1;
    public static int BY_SQUARE_FIELD_INDEX_PAYMENTOPTIONS = 2;
    public static int BY_SQUARE_FIELD_INDEX_BANKACCOUNTS = 11;

    public static final Logger log = LoggerFactory.getLogger(QRSKParser.class);


    /**
     * Null or empty input is returned as given. Decoding uses two calls on one codec context, the
     * data and then the end marker, and the result size is read only after both.
     */
    public static byte[] base32hexDecode(byte[] bytes) {
        BlockCodec base32HexCodec = new Base32Decoder(true);
        if (bytes == null || bytes.length == 0) {
            return bytes;
        }
        BlockCodec.Context2 decodeState = new BlockCodec.Context2();
        base32HexCodec.process(bytes, 0, bytes.length, decodeState);
        // a negative length marks the end of the input
        base32HexCodec.process(bytes, 0, -1, decodeState);
        // After the end call, pos holds the total number of decoded bytes, and that count sizes
        // the result array.
        int decodedLength = decodeState.pos;
        byte[] result = new byte[decodedLength];
        if (decodeState.buffer != null) {
            // Copies the bytes from readPos up to pos into the result; the min keeps the copy no
            // longer than the result array.
            int length = Math.min(decodedLength - decodeState.readPos, decodedLength);
            System.arraycopy(decodeState.buffer, decodeState.readPos, result, 0, length);
            decodeState.readPos += length;
            // Once everything up to pos has been read, the context buffer is dropped.
            if (decodeState.readPos >= decodeState.pos) {
                decodeState.buffer = null;
            }
        }
        return result;
    }

    /**
     * Runs an LZMA decode of data in memory and returns the output as UTF-8 text. The property
     * bytes configure the decoder and the range decoder is primed. The main loop then emits
     * literals and matches until fullsizeLong bytes exist, an end marker is read, or a bad
     * distance stops it. Output passes through the decoder's circular window into a
     * ByteArrayOutputStream.
     */
    private String decompressData(byte[] LZMAProperties, byte[] data, int fullsizeLong) throws IOException {

        byte[] properties = LZMAProperties;

        LzmaDecoder lzmaDecoder = new LzmaDecoder();

        // Property byte 0 packs the three parameters as (pb * 5 + lp) * 9 + lc, and bytes 1 to 4
        // hold the dictionary size, little-endian. For example, a first byte of 30 gives lc 3, lp
        // 3 and pb 0, and size bytes 0, 0, 1, 0 give 65536. With fewer than five bytes the decoder
        // is used as constructed.
        if(properties.length >= 5) {
            int val = properties[0] & 0xFF;
            int lc = val % 9;
            int remainder = val / 9;
            int lp = remainder % 5;
            int pb = remainder / 5;
            int dictionarySize = 0;
            for (int i = 0; i < 4; i++)
                dictionarySize += (properties[1 + i] & 0xFF) << (8 * i);

            boolean validSetProperties = false;

            // When lc is above 8, or lp or pb is above 4, configuration is skipped, and so is the
            // dictionary block below.
            if(lc > 8 || lp > 4 || pb > 4) {
                validSetProperties = false;
            } else {
                LzmaDecoder.LiteralDecoder literalDecoder = lzmaDecoder.literalDecoder;
                // Literal probability tables are rebuilt only when they are missing or when lc or
                // lp changed. There is one table for each combination of lp low position bits and
                // lc high bits of the previous byte, 1 << (lc + lp) in all; for example, lc 3 and
                // lp 0 give 8 tables.
                if (literalDecoder.coders == null || literalDecoder.lc != lc || literalDecoder.lp != lp) {
                    literalDecoder.lp = lp;
                    literalDecoder.posMask = (1 << lp) - 1;
                    literalDecoder.lc = lc;
                    int numStates = 1 << (lc + lp);
                    literalDecoder.coders = new LzmaDecoder.LiteralDecoder.LiteralProbs[numStates];
                    for (int i = 0; i < numStates; i++)
                        literalDecoder.coders[i] = literalDecoder.new LiteralProbs();
                }
                // pb sets how many low position bits select the length and isMatch contexts, and
                // posStateMask keeps those bits; pb 2 gives 4 states and mask 3.
                int numPosStates = 1 << pb;
                lzmaDecoder.lenDecoder.ensurePosStates(numPosStates);
                lzmaDecoder.repLenDecoder.ensurePosStates(numPosStates);
                lzmaDecoder.posStateMask = numPosStates - 1;
                validSetProperties = true;
            }

            // The summed size turns negative when the top bit of byte 4 is set, and such a size is
            // ignored.
            if(validSetProperties && dictionarySize >= 0) {

                if(lzmaDecoder.dictionarySize != dictionarySize) {
                    lzmaDecoder.dictionarySize = dictionarySize;
                    // dictionarySizeCheck bounds match distances in the main loop. The window is
                    // at least 4096 bytes, so a 512-byte dictionary still gets a 4096-byte buffer,
                    // and the buffer is reallocated only when its size changes.
                    lzmaDecoder.dictionarySizeCheck = Math.max(dictionarySize, 1);
                    OutputBuffer outWindow = lzmaDecoder.outWindow;
                    int windowSize = Math.max(lzmaDecoder.dictionarySizeCheck, 4096);
                    if (outWindow.buffer == null || outWindow.size != windowSize)
                        outWindow.buffer = new byte[windowSize];
                    outWindow.size = windowSize;
                    outWindow.count = 0;
                    outWindow.offset = 0;
                }

            }
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // Expected output length. The loop stops once this many bytes have been produced; a
        // negative value would let it run until an end marker.
        long outSize = fullsizeLong;

        // The range decoder reads from the compressed bytes and the window writes to bos. The
        // window is flushed before its output stream is swapped, and offset and count restart at
        // zero for this stream.
        lzmaDecoder.rangeDecoder.input = bais;
        OutputBuffer outWindow = lzmaDecoder.outWindow;
        outWindow.flush();
        outWindow.out = null;
        outWindow.out = bos;
        outWindow.offset = 0;
        outWindow.count = 0;

// init bitModel
        RangeDecoder.initBitModels(lzmaDecoder.isMatch);
        // All adaptive probability tables must hold their initial values before the first bit is
        // decoded. The literal loop covers the 1 << (lc + lp) tables allocated above, and the slot
        // loop covers the four length contexts chosen through lenToPosState.
        RangeDecoder.initBitModels(lzmaDecoder.isRep0Long);
        RangeDecoder.initBitModels(lzmaDecoder.isRep);
        RangeDecoder.initBitModels(lzmaDecoder.isRepG0);
        RangeDecoder.initBitModels(lzmaDecoder.isRepG1);
        RangeDecoder.initBitModels(lzmaDecoder.isRepG2);
        RangeDecoder.initBitModels(lzmaDecoder.posDecoders);
        LzmaDecoder.LiteralDecoder literalDecoder = lzmaDecoder.literalDecoder;
        int numLiteralStates = 1 << (literalDecoder.lc + literalDecoder.lp);
        for (int index = 0; index < numLiteralStates; ++index)
            RangeDecoder.initBitModels(literalDecoder.coders[index].probs);
        for (int index = 0; index < 4; ++index)
            RangeDecoder.initBitModels(lzmaDecoder.posSlotDecoders[index].probs);

        lzmaDecoder.lenDecoder.resetProbs();
        lzmaDecoder.repLenDecoder.resetProbs();
        RangeDecoder.initBitModels(lzmaDecoder.alignDecoder.probs);

        RangeDecoder rangeDecoder = lzmaDecoder.rangeDecoder;

        // Priming: range starts as all ones (-1), and code takes the first five input bytes,
        // shifted in one at a time, so the first byte is shifted out of the 32-bit int.
        rangeDecoder.code = 0;
        rangeDecoder.range = -1;
        for (int index = 0; index < 5; ++index) {
            rangeDecoder.code = (rangeDecoder.code << 8) | rangeDecoder.input.read();
        }

        // state is the LZMA state, 0 to 11: below 7 after a literal, and 7 or more after a match
        // or rep. rep0 to rep3 are the four most recent match distances, newest first.
        int state = 0;
        int rep0 = 0;
        int rep1 = 0;
        int rep2 = 0;
        int rep3 = 0;

        // The last output byte; its top lc bits select the literal table for the next literal.
        byte previousByte = 0;

        // The count of bytes produced so far. Its low bits give posState and the literal position
        // context, and it bounds valid match distances.
        long nowPos64 = 0;

        // set when the stream is invalid; the output is then left unflushed
        boolean corrupted = false;

        // Each pass emits either one literal byte or one match, and the isMatch bit decides which.
        while (outSize < 0 || nowPos64 < outSize) {
            int posState = ((int) nowPos64) & lzmaDecoder.posStateMask;
            // index1 = state * 16 + posState; for example, state 7 at posState 2 gives 114.
            int index1 = (state << 4) + posState;
            if (rangeDecoder.decodeBit(lzmaDecoder.isMatch, index1) == 0) {
                // Literal table index: the low lp position bits shifted left by lc, plus the top
                // lc bits of the previous byte. With lc 3, lp 0 and a previous byte of 0xE5 the
                // index is 7.
                int i2 = (((int) nowPos64 & literalDecoder.posMask)
                        << literalDecoder.lc)
                        + ((previousByte & 0xFF) >>> (8 - literalDecoder.lc));
                LzmaDecoder.LiteralDecoder.LiteralProbs literalProbs = literalDecoder.coders[i2];
                // symbol starts at 1 and gains one decoded bit per step along a bit-tree path.
                // After eight bits it lies between 256 and 511, and its low byte is the literal.
                int symbol = 1;
                if (state >= 7) {
                    // literal after a match: decoded against the byte at distance rep0
                    int matchIndex = outWindow.count - rep0 - 1;
                    if (matchIndex < 0)
                        matchIndex += outWindow.size;
                    byte matchByte = outWindow.buffer[matchIndex];

                    // While decoded bits agree with the match byte's bits, the probabilities at
                    // offset (matchBit + 1) * 256 are used. After the first mismatch, the
                    // remaining bits use the plain tree at offset 0.
                    while (true) {
                        int matchBit = (matchByte >> 7) & 1;
                        matchByte <<= 1;
                        int bit = rangeDecoder.decodeBit(literalProbs.probs, ((matchBit + 1) << 8) + symbol);
                        symbol = (symbol << 1) | bit;
                        if (matchBit != bit) {
                            while (symbol < 256) {
                                symbol = (symbol << 1) | rangeDecoder.decodeBit(literalProbs.probs, symbol);
                            }
                            break;
                        }
                        if (symbol >= 256)
                            break;
                    }
                } else {
                    do {
                        int shifted = symbol << 1;
                        symbol = rangeDecoder.decodeBit(literalProbs.probs, symbol) | shifted;
                    } while (symbol < 256);
                }
                previousByte = (byte) symbol;
                byte[] buffer = outWindow.buffer;
                int count = outWindow.count;

                outWindow.count = count + 1;
                buffer[count] = previousByte;

                if (outWindow.count >= outWindow.size) {
                    outWindow.flush();
                }

                // State after a literal: 0 to 3 go to 0, 4 to 9 drop by 3, and 10 and 11 drop by
                // 6, so the result is always below 7.
                if (state < 4) {
                    state = 0;
                } else if (state < 10) {
                    state -= 3;
                } else {
                    state -= 6;
                }

                ++nowPos64;
                continue;
            }

            int length;
            int distance;
            // A set isRep bit reuses a recent distance. An isRepG0 bit of 0 selects rep0, and a
            // further isRep0Long bit of 0 makes it a one-byte short rep. Otherwise isRepG1 and
            // isRepG2 select rep1, rep2 or rep3; the chosen distance moves to the front and those
            // before it shift back.
            if (rangeDecoder.decodeBit(lzmaDecoder.isRep, state) == 1) {
                length = 0;
                if (rangeDecoder.decodeBit(lzmaDecoder.isRepG0, state) == 0) {
                    if (rangeDecoder.decodeBit(lzmaDecoder.isRep0Long, index1) == 0) {
                        state = state < 7 ? 9 : 11;
                        length = 1;
                    }
                } else {
                    int repDistance;
                    if (rangeDecoder.decodeBit(lzmaDecoder.isRepG1, state) == 0) {
                        repDistance = rep1;
                    } else {
                        if (rangeDecoder.decodeBit(lzmaDecoder.isRepG2, state) == 0) {
                            repDistance = rep2;
                        } else {
                            repDistance = rep3;
                            rep3 = rep2;
                        }
                        rep2 = rep1;
                    }
                    rep1 = rep0;
                    rep0 = repDistance;
                }
                // Every rep except a short rep reads its length from the rep length coder, and
                // decoded lengths start at 2.
                if (length == 0) {
                    length = lzmaDecoder.repLenDecoder.decode(rangeDecoder, posState) + 2;
                    state = state < 7 ? 8 : 11;
                }
                distance = rep0;
            } else {
                // A new match decodes its length first, then a position slot. The slot table is
                // chosen by lenToPosState, which is length - 2 capped at 3.
                length = lzmaDecoder.lenDecoder.decode(rangeDecoder, posState) + 2;
                int lenToPosState = length - 2;
                if (lenToPosState >= 4)
                    lenToPosState = 3;
                int posSlot = lzmaDecoder.posSlotDecoders[lenToPosState].decode(rangeDecoder);
                distance = posSlot;
                // Slots 0 to 3 are the distance itself. From slot 4 upward, the slot gives the top
                // two bits and the number of extra bits. Slot 6 gives numDirectBits 2 and base 8,
                // covering distances 8 to 11, and slot 9 gives 3 extra bits and base 24.
                if (posSlot >= 4) {
                    int numDirectBits = (posSlot >> 1) - 1;
                    int base = (2 | (posSlot & 1)) << numDirectBits;
                    if (posSlot < 14) {
                        // reverse bit tree decoding over posDecoders
                        short[] probsPointer = lzmaDecoder.posDecoders;
                        // Extra bits for slots below 14 use the shared posDecoders probabilities
                        // at offset base - posSlot - 1 for this slot, and they are decoded lowest
                        // bit first.
                        int prevIndex = base - posSlot - 1;
                        int reverseBits = 0;
                        int treeIndex = 1;
                        for (int i = 0; i < numDirectBits; i++) {
                            int bit = rangeDecoder.decodeBit(probsPointer, prevIndex + treeIndex);
                            treeIndex = (treeIndex << 1) + bit;
                            reverseBits |= bit << i;
                        }
                        distance = base + reverseBits;
                    } else {
                        // direct bits, followed by the low bits from the align decoder
                        int directBits = 0;
                        // numDirectBits - 4 bits are decoded with a fixed probability of one half.
                        // range is halved, and the sign of code - range gives the bit; for a 1,
                        // range is subtracted from code. Range is renormalized by a byte when its
                        // top byte becomes zero. For example, slot 14 has 6 extra bits and base
                        // 128, which means 2 direct bits and then 4 aligned bits.
                        for (int j = numDirectBits - 4; j != 0; j--) {
                            rangeDecoder.range >>>= 1;
                            int code = (rangeDecoder.code - rangeDecoder.range) >>> 31;
                            rangeDecoder.code -= rangeDecoder.range & (code - 1);
                            directBits = (directBits << 1) | (1 - code);
                            if ((rangeDecoder.range & 0xFF000000) == 0) {
                                rangeDecoder.code = (rangeDecoder.code << 8)
                                        | rangeDecoder.input.read();
                                rangeDecoder.range <<= 8;
                            }
                        }
                        int n = base + (directBits << 4);
                        BitTreeDecoder alignDecoder = lzmaDecoder.alignDecoder;
                        int alignBits = 0;
                        int treeIndex = 1;
                        for (int i = 0; i < alignDecoder.numBits; i++) {
                            int bit = rangeDecoder.decodeBit(alignDecoder.probs, treeIndex);
                            treeIndex = (treeIndex << 1) + bit;
                            alignBits |= bit << i;
                        }
                        distance = n + alignBits;
                    }
                }
                // After a new match the state becomes 7, or 10 if the state was already 7 or more,
                // and the distance is pushed onto the rep history.
                state = state < 7 ? 7 : 10;
                rep3 = rep2;
                rep2 = rep1;
                rep1 = rep0;
                rep0 = distance;
            }
            if (distance < 0) {
                // -1 marks the end of the stream
                if (distance != -1)
                    corrupted = true;
                break;
            }
            // A distance must point inside the data already produced and inside the dictionary. At
            // nowPos64 5, distance 5 would reach before the first byte.
            if (distance >= nowPos64 || distance >= lzmaDecoder.dictionarySizeCheck) {
                corrupted = true;
                break;
            }
            // The copy source starts distance + 1 bytes behind the write position and wraps in the
            // window. Copying byte by byte lets a match overlap its own output, so distance 0 with
            // length 4 repeats the last byte four times.
            int count = outWindow.count - distance - 1;
            if (count < 0)
                count += outWindow.size;
            for (int remaining = length; remaining != 0; remaining--) {
                if (count >= outWindow.size)
                    count = 0;
                byte[] buffer = outWindow.buffer;
                int count1 = outWindow.count;
                outWindow.count = count1 + 1;
                buffer[count1] = buffer[count];
                if (outWindow.count >= outWindow.size)
                    outWindow.flush();
                ++count;
            }
            nowPos64 += length;
            // previousByte is taken from the last written byte, wrapping to the end of the window
            // when count is 0, so the next literal gets the right context.
            int lastIndex = outWindow.count - 0 - 1;
            if (lastIndex < 0) {
                lastIndex += outWindow.size;
            }
            previousByte = outWindow.buffer[lastIndex];
        }
        // On a clean end, the window is flushed and both streams are detached from the decoder.
        if (!corrupted) {
            outWindow.flush();
            outWindow.flush();
            outWindow.out = null;
            rangeDecoder.input = null;
        }

        ByteArrayOutputStream resultBAS = bos;

        // bos holds everything flushed so far, and it is read back as UTF-8 text in either case.
        return TextStreams.read(new ByteArrayInputStream(resultBAS.toByteArray()),"utf-8");
    }

    /**
     * The document type is the high nibble of byte 1, the type is the high nibble of byte 0, and
     * the version is its low nibble; for a byte 0 of 0x12, the type is 1 and the version is 2.
     */
    public static int getBySquareDocumentType(byte[] array) {
        int mask = 0x00F0;
        return (array[BY_SQUARE_HEADER_HI_BYTE] & mask) >> 4;
    }
    public static int getBySquareType(byte[] array) {
        int mask = 0x00F0;
        return (array[BY_SQUARE_HEADER_LO_BYTE] & mask) >> 4;
    }
    public static int getBySquareVersion(byte[] array) {
        int mask = 0x000F;
        return  array[BY_SQUARE_HEADER_LO_BYTE] & mask;
    }
    /**
     * The size is stored low byte first. Masking keeps sign extension out, so bytes 0x34 then 0x12
     * give 0x1234, or 4660, and the range is 0 to 65535.
     */
    public static int getBySquareDataSize(byte[] array) {
        int sizeLo = 0x00FF;
        int sizeHi = 0xFF00;
        return ((array[BY_SQUARE_SIZE_HI_BYTE] << 8) & sizeHi) | (array[BY_SQUARE_SIZE_LO_BYTE] & sizeLo);
    }
    /**
     * Arrays.copyOf pads a shorter array with zeros to four bytes.
     */
    public static byte[] extractHeader(byte[] array)  {
        return Arrays.copyOf(array, 4);
    }

    /**
     * A new array is returned on each call, so callers may change it freely.
     */
    public static byte[] getLzmaDecoderProperties() {
        byte[] LZMAProperties = new byte[5];
        LZMAProperties[0] = 0x005D;
        LZMAProperties[1] = 0x0000;
        LZMAProperties[2] = 0x0002;
        LZMAProperties[3] = 0x0000;
        LZMAProperties[4] = 0x0000;
        return LZMAProperties;
    }

    /**
     * Returns null for a decoded payload under five bytes, too few fields, a payment count other
     * than "1", or an unrecognized payment option. An IOException from decompression is printed
     * and also yields null.
     */
    public QRTransferData parse(String qrData) {

        byte[] fullBytes = base32hexDecode(qrData.getBytes());

        if (fullBytes == null || fullBytes.length < 5) {
            return null;
        }

        byte[] dataToExtract = Arrays.copyOfRange(fullBytes, 4, fullBytes.length - 1); // All bytes except first 4 and last one

        byte[] header = extractHeader(fullBytes);

        int bySquareType = getBySquareType(header);
        int version = getBySquareVersion(header);
        int documentType = getBySquareDocumentType(header);


        // The size is read from bytes 2 and 3 of the full array, and it limits how many bytes
        // decompressData produces.
        int originalDataSize = getBySquareDataSize(fullBytes);

        byte[] LZMAProperties = getLzmaDecoderProperties();

        try {
            String decompressedString = decompressData(LZMAProperties, dataToExtract, originalDataSize);

            // split drops trailing empty fields, so a payload whose last fields are empty can fail
            // the count check below.
            String[] decompressedData = decompressedString.split(BYSQUARE_DATA_SEPARATOR);

            // With the current indices the highest is 13, so at least 14 fields are required, and
            // after this check every fixed index is in range.
            if (decompressedData.length <= getHighestFieldIndex()) {
                return null;
            }

            //Invalid payment count (Not 1)
            if(!StringUtils.equal(decompressedData[BY_SQUARE_FIELD_INDEX_PAYMENTS], "1")) {
                BysquareTransferDataStatus parsingStatus = BysquareTransferDataStatus.BATCH_JOBS;
                return null;
            }

            BysquareTransferDataStatus parsingStatus;

            // Option "1" means OK. For any other value, each code is tested in turn and the last
            // match wins: "2" is a standing order, "4" and "6" are direct debit, and "3", "5" and
            // "7" are OK. Any other value leaves the status null, and parse returns null.
            if(StringUtils.matches(decompressedData[BY_SQUARE_FIELD_INDEX_PAYMENTOPTIONS], "1")) {

                parsingStatus = BysquareTransferDataStatus.OK;

            } else {

                if(StringUtils.matches(decompressedData[BY_SQUARE_FIELD_INDEX_PAYMENTOPTIONS], "2")) {
                    parsingStatus = BysquareTransferDataStatus.STANDING_ORDER;
                } else {
                    parsingStatus = null;
                }

                if(StringUtils.matches(decompressedData[BY_SQUARE_FIELD_INDEX_PAYMENTOPTIONS], "4")) {
                    parsingStatus = BysquareTransferDataStatus.DIRECT_DEBIT;
                }

                if(StringUtils.matches(decompressedData[BY_SQUARE_FIELD_INDEX_PAYMENTOPTIONS], "5")) {
                    parsingStatus = BysquareTransferDataStatus.OK;
                }
                if(StringUtils.matches(decompressedData[BY_SQUARE_FIELD_INDEX_PAYMENTOPTIONS], "3")) {
                    parsingStatus = BysquareTransferDataStatus.OK;
                }
                if(StringUtils.matches(decompressedData[BY_SQUARE_FIELD_INDEX_PAYMENTOPTIONS], "7")) {
                    parsingStatus = BysquareTransferDataStatus.OK;
                }
                if(StringUtils.matches(decompressedData[BY_SQUARE_FIELD_INDEX_PAYMENTOPTIONS], "6")) { //Direct debit
                    parsingStatus = BysquareTransferDataStatus.DIRECT_DEBIT;
                }


            }

            if (parsingStatus == null) {
                return null;
            }

            //Multiple recipients
            Integer value = Integer.valueOf(decompressedData[BY_SQUARE_FIELD_INDEX_BANKACCOUNTS]);
            // The account count comes from Integer.valueOf, so a non-numeric field throws
            // NumberFormatException out of parse. Only an OK status with more than one account
            // becomes MULTIPLE_RECIPIENT_ACCOUNTS; standing orders and direct debits keep their
            // status.
            if(value > 1 && BysquareTransferDataStatus.OK.equals(parsingStatus)) {
                parsingStatus = BysquareTransferDataStatus.MULTIPLE_RECIPIENT_ACCOUNTS;
            }


            QRTransferData qrTransferData = new QRTransferData();
            qrTransferData.setAmount(decompressedData[BY_SQUARE_FIELD_INDEX_AMOUNT]);
            qrTransferData.setCurrencyCode(decompressedData[BY_SQUARE_FIELD_INDEX_CURRENCYCODE]);
            qrTransferData.setVariableSymbol(decompressedData[BY_SQUARE_FIELD_INDEX_VARIABLESYMBOL]);
            qrTransferData.setSpecificSymbol(decompressedData[BY_SQUARE_FIELD_INDEX_SPECIFICSYMBOL]);
            qrTransferData.setPaymentReference(decompressedData[BY_SQUARE_FIELD_INDEX_PAYMENTREFERENCE]);
            qrTransferData.setUsage(decompressedData[BY_SQUARE_FIELD_INDEX_USAGE]);
            qrTransferData.setAccountIdentifier(decompressedData[BY_SQUARE_FIELD_INDEX_ACCOUNTIDENTIFIER]);
            qrTransferData.setBankIdentifier(decompressedData[BY_SQUARE_FIELD_INDEX_BANKIDENTIFIER]);
            // The status is stored as its ordinal: OK is 0, BATCH_JOBS 1,
            // MULTIPLE_RECIPIENT_ACCOUNTS 2, DIRECT_DEBIT 3 and STANDING_ORDER 4.
            qrTransferData.setStatusCode(parsingStatus.ordinal());

            return qrTransferData;

        } catch (IOException e) {

            e.printStackTrace();

        }

        return null;
    }

    /**
     * Reads the index constants at call time, so a changed index is picked up, and parse uses the
     * result as the minimum field count.
     */
    private static int getHighestFieldIndex() {
        int[] indexes = {
                BY_SQUARE_FIELD_INDEX_AMOUNT, BY_SQUARE_FIELD_INDEX_CURRENCYCODE,
                BY_SQUARE_FIELD_INDEX_VARIABLESYMBOL, BY_SQUARE_FIELD_INDEX_SPECIFICSYMBOL,
                BY_SQUARE_FIELD_INDEX_PAYMENTREFERENCE, BY_SQUARE_FIELD_INDEX_USAGE,
                BY_SQUARE_FIELD_INDEX_ACCOUNTIDENTIFIER, BY_SQUARE_FIELD_INDEX_BANKIDENTIFIER,
                BY_SQUARE_FIELD_INDEX_PAYMENTS, BY_SQUARE_FIELD_INDEX_PAYMENTOPTIONS,
                BY_SQUARE_FIELD_INDEX_BANKACCOUNTS
        };
        int highest = 0;
        for (int index : indexes) {
            highest = Math.max(highest, index);
        }
        return highest;
    }

    /**
     * Reordering these constants changes the status codes that parse writes, because parse stores
     * ordinals.
     */
    public enum BysquareTransferDataStatus {
        OK, BATCH_JOBS, MULTIPLE_RECIPIENT_ACCOUNTS, DIRECT_DEBIT, STANDING_ORDER;
    }
}
