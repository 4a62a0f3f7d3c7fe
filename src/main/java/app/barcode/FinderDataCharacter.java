package app.barcode;

import at.privatra.sdk.ui.libraries.com.google.zxing.oned.rss.Lib__DataCharacter;
import at.privatra.sdk.ui.libraries.com.google.zxing.oned.rss.Lib__FinderPattern;

/**
 * The finder pattern is fixed at construction; count is the only field that can change afterwards.
 */
public final class FinderDataCharacter extends Lib__DataCharacter {

    public final Lib__FinderPattern finderPattern;
    public int count;

    public FinderDataCharacter(int value, int checksumPortion, Lib__FinderPattern finderPattern) {
        super(value, checksumPortion);
        this.finderPattern = finderPattern;
    }

}
