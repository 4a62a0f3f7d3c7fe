/*
 * Reports whether a collection holds any elements; loading the class also wraps a new empty list
 * in a ListHolder once.
 */
package collections;

import common.ExtendedIterator;
import holders.ListHolder;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionUtils {

	static {
		Object integer = new Integer(1);
		ArrayList testCollection = new ArrayList();

		if (!(testCollection instanceof ExtendedIterator)) {
			new ListHolder(testCollection);
		}
	}

	/**
	 * A null collection is not treated as empty: calling isEmpty on it throws
	 * NullPointerException.
	 */
	public static boolean isNonEmpty(Collection collection) {
		return !collection.isEmpty();
	}
}
