package holders;

import java.util.Collection;

/**
 * Holds a collection that is not of the library's own kind.
 */
public class ListHolder {
    /**
     * Kept as given, without a copy; null is accepted.
     */
    public final Collection collection;

    public ListHolder(Collection collection) {
        this.collection = collection;
    }
}
