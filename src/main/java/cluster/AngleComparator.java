/*
 * Orders NodeAngle objects by ascending angle, comparing their double angle fields directly and
 * returning -1, 1 or 0.
 */
package cluster;

import java.util.Comparator;

public class AngleComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		NodeAngle n1 = (NodeAngle) o1;
		NodeAngle n2 =  (NodeAngle) o2;

		if (n1.angle < n2.angle)
			return -1;
		else if (n1.angle > n2.angle)
			return 1;
		else
			return 0;
	}
}
