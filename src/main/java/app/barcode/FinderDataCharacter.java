/*
 * Extends ZXing's RSS DataCharacter with the finder pattern it was found with, fixed at
 * construction, and a mutable count that starts at zero.
 */
package app.barcode;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class FinderDataCharacter extends DataCharacter {

    public final FinderPattern finderPattern;
    public int count;

    public FinderDataCharacter(int value, int checksumPortion, FinderPattern finderPattern) {
        super(value, checksumPortion);
        this.finderPattern = finderPattern;
    }

}
