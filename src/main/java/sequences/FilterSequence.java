/*
 * Lazy sequence whose iterator yields the source's leading run of elements accepted by the
 * predicate, pulling one source element at a time. The inner iterator keeps a one-element
 * lookahead in nextItem, with nextState marking it unknown (-1), ready (1) or finished (0).
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilterSequence<T> implements Sequence<T> {
    public final Function1<T, Boolean> predicate;
    public final Sequence<T> sequence;

    public FilterSequence(Sequence<? extends T> sequence2, Function1<? super T, Boolean> function1) {
        Intrinsics.checkNotNullParameter(sequence2, "sequence");
        Intrinsics.checkNotNullParameter(function1, "predicate");
        this.sequence = (Sequence<T>) sequence2;
        this.predicate = (Function1<T, Boolean>) function1;
    }

    @Override
    public Iterator<T> iterator() {
        final class FilterIterator implements Iterator<T>, KMappedMarker {
            public final Iterator<T> iterator;
            public T nextItem;
            public int nextState = -1;

            FilterIterator() {
                this.iterator = FilterSequence.this.sequence.iterator();
            }

            // Iteration ends at the first element that fails the predicate.
            public final void calcNext() {
                // For source 1, 2, 5, 3 and predicate x < 4, this yields 1 and 2. The 5 is read
                // and discarded, the state becomes 0 and stays there, so 3 is never read.
                if (this.iterator.hasNext()) {
                    T next = (T) this.iterator.next();
                    if (((Boolean) FilterSequence.this.predicate.invoke(next)).booleanValue()) {
                        this.nextState = 1;
                        this.nextItem = next;
                        return;
                    }
                }
                this.nextState = 0;
            }

            @Override
            public boolean hasNext() {
                // Only an unknown state triggers a read, so repeated hasNext calls consume nothing
                // extra.
                if (this.nextState == -1) {
                    calcNext();
                }
                return this.nextState == 1;
            }

            @Override
            public T next() {
                if (this.nextState == -1) {
                    calcNext();
                }
                if (this.nextState == 0) {
                    throw new NoSuchElementException();
                }
                T nextItem2 = this.nextItem;
                // The slot is cleared and the state reset so the next call fetches a fresh element
                // and the iterator holds no reference to an item already returned.
                this.nextItem = null;
                this.nextState = -1;
                return nextItem2;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new FilterIterator();
    }
}
