/*
 * Holds two ZXing RSS data characters and their finder pattern in final fields, with null-tolerant
 * equality, XOR hashing and a compact text form.
 */
package barcode.rss;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

import app.util.StringHelper;

public final class PatternTriplet {

    public final DataCharacter first;
    public final DataCharacter second;
    public final FinderPattern finder;

    public PatternTriplet(DataCharacter first,
                          DataCharacter second,
                          FinderPattern finder) {
        this.first = first;
        this.second = second;
        this.finder = finder;
    }

    /**
     * Null maps to hash 0, so a missing component does not throw.
     */
    public static int hashNullSafe(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    /**
     * Two nulls count as equal, while a null and a non-null never do.
     */
    public static boolean equalsNullSafe(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PatternTriplet)) {
            return false;
        } else {
            PatternTriplet that = (PatternTriplet) o;
            return equalsNullSafe(first, that.first) &&
                    equalsNullSafe(second, that.second) &&
                    equalsNullSafe(finder, that.finder);
        }
    }

    @Override
    public int hashCode() {
        // XOR makes the hash symmetric, so swapping first and second leaves it unchanged even
        // though equals treats them as distinct.
        return hashNullSafe(first) ^ hashNullSafe(second) ^ hashNullSafe(finder);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringHelper.stringToBuilder("[ ");
        sb.append(first).append(" , ");
        sb.append(second).append(" : ");
        // Only the finder's numeric value is printed, as in "[ a , b : 3 ]", and a missing finder
        // prints the text null.
        sb.append(finder == null ? "null" : (Object) Integer.valueOf(finder.getValue())).append(" ]");
        return sb.toString();
    }
}
