package common;

/**
 * Marks an iterator, or a collection, of the library's own kind.
 */
public interface ExtendedIterator {
}
