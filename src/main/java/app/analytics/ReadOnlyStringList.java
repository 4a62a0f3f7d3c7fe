package app.analytics;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * An implementation of {@link LazyStringList} that wraps another {@link LazyStringList} such that it
 * cannot be modified via the wrapper.
 */
public final class ReadOnlyStringList extends AbstractList<String> implements RandomAccess, LazyStringList {
    public final LazyStringList delegate;

    /**
     * The wrapper rejects every write.
     */
    @Override
    public void addByteString(UnsupportedSink value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<String> iterator() {
        return new StringIterator(this);
    }

    @Override
    public ListIterator<String> listIterator(final int n) {
        return new StringListIterator(this, n);
    }

    @Override
    public Object getRaw(int index) {
        return this.delegate.getRaw(index);
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public String get(int index) {
        return this.delegate.get(index);
    }

    /**
     * The wrapper is already read-only, so it is its own view.
     */
    @Override
    public LazyStringList getUnmodifiableView() {
        return this;
    }

    @Override
    public List<?> asUnmodifiableList() {
        // This is passed to the delegate, so its result comes from the delegate and not from this
        // wrapper.
        return this.delegate.asUnmodifiableList();
    }

    public ReadOnlyStringList(LazyStringList delegate) {
        this.delegate = delegate;
    }
}
