/*
 * Iterator behind MatchFilterSequence that keeps only source elements whose predicate result
 * equals the owner's matchValue, so true gives a filter and false its inverse. It reads ahead one
 * element into nextItem, with state meaning unknown (-1), ready (1) or exhausted (0).
 */
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MatchFilterIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public Object nextItem;
    public int state = -1;
    public final MatchFilterSequence owner;

    public MatchFilterIterator(MatchFilterSequence matchFilterSequence) {
        this.owner = matchFilterSequence;
        this.iterator = matchFilterSequence.sequence.iterator();
    }

    public final void computeNext() {
        // Unlike FilterSequence, non-matching elements are skipped rather than ending iteration.
        // With NullCheckFunction and matchValue false, source a, null, b yields a and b.
        while (this.iterator.hasNext()) {
            Object next = this.iterator.next();
            if (((Boolean) this.owner.predicate.invoke(next)).booleanValue() == this.owner.matchValue) {
                this.nextItem = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        if (this.state == -1) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override // java.util.Iterator
    public Object next() {
        if (this.state == -1) {
            computeNext();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object obj = this.nextItem;
        this.nextItem = null;
        this.state = -1;
        return obj;
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
