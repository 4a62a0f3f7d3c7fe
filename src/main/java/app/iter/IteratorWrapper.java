/*
 * Adapts any Iterator to ExtendedIterator by forwarding hasNext and next to a public delegate,
 * while refusing removal.
 */
package app.iter;

import common.ExtendedIterator;

import java.util.Iterator;

public final class IteratorWrapper implements Iterator, ExtendedIterator {

    public Iterator delegate;

    public IteratorWrapper(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    /**
     * Removal always throws, even when the delegate itself supports it.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove() is not supported");
    }
}
