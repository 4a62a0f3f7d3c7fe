/*
 * Iterator behind FlatMapSequence that walks the outer sequence and turns each element into an
 * inner iterator through the owner's transformer and iteratorSelector. It yields the inner
 * elements in order.
 */
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FlatMapIterator implements Iterator, KMappedMarker {
    public Iterator innerIterator;
    public final Iterator outerIterator;
    public final FlatMapSequence owner;

    public FlatMapIterator(FlatMapSequence owner) {
        this.owner = owner;
        this.outerIterator = owner.sequence.iterator();
    }

    /**
     * Returns true only when innerIterator has an element ready. An exhausted inner iterator is
     * dropped and empty ones are skipped, so for outer a, b where a gives nothing and b gives x,
     * the result is x.
     */
    public final boolean advance() {
        Iterator innerIterator = this.innerIterator;
        if (innerIterator != null && !innerIterator.hasNext()) {
            this.innerIterator = null;
        }
        while (this.innerIterator == null) {
            if (!this.outerIterator.hasNext()) {
                return false;
            }
            Iterator next = (Iterator) this.owner.iteratorSelector.invoke(this.owner.transformer.invoke(this.outerIterator.next()));
            if (next.hasNext()) {
                this.innerIterator = next;
                break;
            }
        }
        return true;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        // Repeated hasNext calls are harmless because advance reads a new outer element only when
        // no inner one is pending.
        return advance();
    }

    @Override // java.util.Iterator
    public Object next() {
        if (advance()) {
            Iterator it = this.innerIterator;
            Intrinsics.checkNotNull(it);
            return it.next();
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
