/*
 * Orders cards by ascending timestamp, using each timestamp's own compareTo.
 */
package app.ui;

import at.privatra.sdk.ui.BCCardImpl;

import java.util.Comparator;

public class TimeStampComparator implements Comparator {
    @Override
    public int compare(Object lhsObj, Object rhsObj) {
        // Both arguments must be BCCardImpl instances with non-null timestamps.
        BCCardImpl lhs = (BCCardImpl) lhsObj;
        BCCardImpl rhs = (BCCardImpl) rhsObj;

        return lhs.getTimeStamp().compareTo(rhs.getTimeStamp());
    }
}
