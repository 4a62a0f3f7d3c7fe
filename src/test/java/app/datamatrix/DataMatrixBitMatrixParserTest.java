/*
 * Builds the same Data Matrix symbol twice with ZXing: once as the bare codeword placement and
 * once as the full drawn matrix. It then checks that the parser reduces the drawn matrix to
 * exactly that placement. A second test checks that matrix sizes no square symbol has are rejected
 * with FormatException.
 */
package app.datamatrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;

import org.junit.Test;

public class DataMatrixBitMatrixParserTest {

    /**
     * A symbol ZXing draws for a payment token: the parser's data region, without the finder and
     * alignment patterns, is the codeword placement ZXing started from, and the first codeword
     * reads back.
     */
    @Test
    public void dataRegionOfAnEncodedSymbolIsItsCodewordPlacement() throws Exception {
        // long enough for a symbol of 2 x 2 data regions (32 x 32)
        String token = "PT-4711-0815-ABCDEFGHIJKLMNOPQRSTUVWXYZ-20240131";
        // High-level encoding gives the data codewords. lookup then picks the smallest symbol
        // whose capacity fits their count.
        String data = HighLevelEncoder.encodeHighLevel(token);
        SymbolInfo symbol = SymbolInfo.lookup(data.length());
        // Appends the Reed-Solomon error-correction codewords the symbol size requires.
        String codewords = ErrorCorrection.encodeECC200(data, symbol);
        // The placement is laid out in data-region coordinates, without finder or alignment
        // patterns. place() fills in its bits.
        DefaultPlacement placement = new DefaultPlacement(codewords, symbol.getSymbolDataWidth(), symbol.getSymbolDataHeight());
        placement.place();

        // A requested size of 0 by 0 lets the writer draw one pixel per module.
        BitMatrix drawn = new DataMatrixWriter().encode(token, BarcodeFormat.DATA_MATRIX, 0, 0);
        DataMatrixBitMatrixParser parser = new DataMatrixBitMatrixParser(drawn);

        // The drawn symbol is wider than one data region, so the parser must strip the patterns
        // between regions.
        assertTrue(symbol.getSymbolWidth() > symbol.matrixWidth);
        assertEquals(symbol.getSymbolDataWidth(), parser.bits.getWidth());
        assertEquals(symbol.getSymbolDataHeight(), parser.bits.getHeight());
        for (int row = 0; row < parser.bits.getHeight(); row++) {
            for (int column = 0; column < parser.bits.getWidth(); column++) {
                // The message names the module, so a mismatch points to its column and row.
                assertEquals("module " + column + "," + row, placement.getBit(column, row), parser.bits.get(column, row));
            }
        }
        // The placement walk starts with the first codeword's shape at row 4, column 0.
        assertEquals(codewords.charAt(0), parser.readCodeword(4, 0, parser.bits.getHeight(), parser.bits.getWidth()));
    }

    @Test
    public void sizesNoSymbolHasAreRefused() {
        // 6 is below the smallest square side, 11 is odd, and 146 is above the largest side of
        // 144.
        for (int size : new int[]{6, 11, 146}) {
            try {
                new DataMatrixBitMatrixParser(new BitMatrix(size, size));
                // Reached only when the constructor accepted the size.
                fail("size " + size);
            } catch (FormatException expected) {
            }
        }
    }
}
