/*
 * Value holder for a row of barcode pattern triplets plus a reversal flag, comparing and hashing
 * on the list and the flag.
 */
package barcode.rss;

import app.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public final class PairList {

    public final List<PatternTriplet> pairs;
    public final int rowNumber;
    public final boolean reversed;

    public PairList(List<PatternTriplet> pairs, int rowNumber, boolean reversed) {
        // Copies the list so that later changes to the caller's list cannot alter this row.
        this.pairs = new ArrayList<>(pairs);
        this.rowNumber = rowNumber;
        this.reversed = reversed;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PairList)) {
            return false;
        }
        PairList that = (PairList) o;
        // Row number is excluded, so the same pairing found on different rows compares equal.
        return pairs.equals(that.pairs) && reversed == that.reversed;
    }

    @Override
    public int hashCode() {
        return pairs.hashCode() ^ Boolean.valueOf(reversed).hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = StringHelper.stringToBuilder("{ ");
        sb.append(pairs);
        sb.append(" }");
        return sb.toString();
    }
}
