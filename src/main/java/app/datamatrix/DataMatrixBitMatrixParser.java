/*
 * Turns a sampled square Data Matrix symbol into its bare data area and reads codewords from it.
 * The constructor checks the size, looks up the Version for the matrix dimensions, and copies each
 * data region into one contiguous matrix without the one-module border around each region.
 * readCodeword then reads eight modules through getModuleBit, which wraps negative coordinates and
 * marks each module it reads in visited.
 */
package app.datamatrix;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.decoder.Version;

public final class DataMatrixBitMatrixParser {
    public final BitMatrix bits;
    public final BitMatrix visited;
    public final Version version;

    public DataMatrixBitMatrixParser(BitMatrix bitMatrix) throws FormatException {
        int dimension = bitMatrix.getHeight();
        // Only even heights from 8 to 144 pass; any other height is a FormatException before the
        // version lookup.
        if (dimension < 8 || dimension > 144 || (dimension & 1) != 0) {
            throw FormatException.getFormatInstance();
        }
        this.version = Version.getVersionForDimensions(bitMatrix.getHeight(), bitMatrix.getWidth());
        int symbolSizeRows = this.version.getSymbolSizeRows();
        int symbolSizeColumns = this.version.getSymbolSizeColumns();
        // Only the height is compared here, and a mismatch is an IllegalArgumentException, not a
        // FormatException.
        if (bitMatrix.getHeight() != symbolSizeRows) {
            throw new IllegalArgumentException("Lib__Dimension of bitMatrix must match the version size");
        }
        int dataRegionSizeRows = this.version.getDataRegionSizeRows();
        int dataRegionSizeColumns = this.version.getDataRegionSizeColumns();
        int sizeInDataRegionsRow = symbolSizeRows / dataRegionSizeRows;
        int sizeInDataRegionsColumn = symbolSizeColumns / dataRegionSizeColumns;
        int sizeInDataRegionsRow2 = sizeInDataRegionsRow;
        BitMatrix bitMatrix2 = new BitMatrix(sizeInDataRegionsColumn * dataRegionSizeColumns, sizeInDataRegionsRow * dataRegionSizeRows);
        for (int dataRegionRow = 0; dataRegionRow < sizeInDataRegionsRow2; dataRegionRow++) {
            int dataRegionRowOffset = dataRegionRow * dataRegionSizeRows;
            for (int dataRegionColumn = 0; dataRegionColumn < sizeInDataRegionsColumn; dataRegionColumn++) {
                int dataRegionColumnOffset = dataRegionColumn * dataRegionSizeColumns;
                for (int i = 0; i < dataRegionSizeRows; i++) {
                    // Region r starts at (size + 2) * r + 1 because of its border; with 14-row
                    // regions, row 0 of the second region is read from row 17 and written to row
                    // 14.
                    int readRowOffset = ((dataRegionSizeRows + 2) * dataRegionRow) + 1 + i;
                    int writeRowOffset = dataRegionRowOffset + i;
                    for (int j = 0; j < dataRegionSizeColumns; j++) {
                        if (bitMatrix.get(((dataRegionSizeColumns + 2) * dataRegionColumn) + 1 + j, readRowOffset)) {
                            bitMatrix2.set(dataRegionColumnOffset + j, writeRowOffset);
                        }
                    }
                }
            }
        }
        this.bits = bitMatrix2;
        this.visited = new BitMatrix(this.bits.getWidth(), this.bits.getHeight());
    }

    public final boolean getModuleBit(int row, int column, int numRows, int numColumns) {
        if (row < 0) {
            // A negative row wraps to the bottom and moves the column by 4 minus ((numRows + 4) &
            // 7); with 10 rows, row -1 becomes 9 and the column moves by -2.
            row += numRows;
            column += 4 - (((numRows + 4) & 7) ^ 0);
        }
        if (column < 0) {
            // A negative column wraps to the right edge; with 24 columns, (28 & 7) is 4, so the
            // row does not move.
            column += numColumns;
            row += 4 - (((numColumns + 4) & 7) ^ 0);
        }
        this.visited.set(column, row);
        return this.bits.get(column, row);
    }

    public final int readCodeword(int tlRow, int tlColumn, int numRows, int numColumns) {
        boolean z = true;
        // The eight modules form a fixed shape ending at (tlRow, tlColumn), and the first lands in
        // the highest bit, so the result lies in 0 to 255.
        int i = (getModuleBit(tlRow - 2, tlColumn - 2, numRows, numColumns) ? 1 : 0) << 1;
        if (getModuleBit(tlRow - 2, tlColumn - 1, numRows, numColumns)) {
            i |= 1;
        }
        i <<= 1;
        if (getModuleBit(tlRow - 1, tlColumn - 2, numRows, numColumns)) {
            i |= 1;
        }
        i <<= 1;
        if (getModuleBit(tlRow - 1, tlColumn - 1, numRows, numColumns)) {
            i |= 1;
        }
        i <<= 1;
        if (getModuleBit(tlRow - 1, tlColumn, numRows, numColumns)) {
            i |= 1;
        }
        i <<= 1;
        if (getModuleBit(tlRow, tlColumn - 2, numRows, numColumns)) {
            i |= 1;
        }
        i <<= 1;
        if (getModuleBit(tlRow, tlColumn - 1, numRows, numColumns)) {
            i |= 1;
        }
        i <<= 1;
        // The last module supplies bit 0; z starts true and is cleared when that module is unset.
        if (!getModuleBit(tlRow, tlColumn, numRows, numColumns)) {
            z = false;
        }
        return z ? i | 1 : i;
    }
}
