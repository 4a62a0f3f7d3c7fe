/*
 * Lazy sequence that skips the first count elements of its source and yields the rest. Repeated
 * drops are folded into a single wrapper over the original source.
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;
import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class DropSequence<T> implements Sequence<T>, DroppableSequence<T> {
    public final int count;
    public final Sequence<T> sequence;

    public DropSequence(Sequence<? extends T> sequence2, int count2) {
        Intrinsics.checkNotNullParameter(sequence2, "sequence");
        this.sequence = (Sequence<T>) sequence2;
        this.count = count2;
        // Negative counts are rejected at construction, so left in the iterator starts at zero or
        // more.
        if ((count2 >= 0 ? 1 : 0) == 0) {
            StringBuilder stringToBuilder = StringHelper.stringToBuilder("count must be non-negative, but was ");
            stringToBuilder.append(this.count);
            stringToBuilder.append('.');
            throw new IllegalArgumentException(stringToBuilder.toString().toString());
        }
    }

    @Override
    public Sequence<T> drop(int n) {
        // Counts add up so a chain stays one level deep: count 3 followed by drop(2) gives a
        // DropSequence of 5 over the source. If the sum overflows int and turns negative, as with
        // count Integer.MAX_VALUE and drop(1), this sequence is wrapped instead.
        int i = this.count + n;
        if (i < 0) {
            return new DropSequence<>(this, n);
        }
        return new DropSequence<>(this.sequence, i);
    }

    @Override
    public Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, KMappedMarker {
            public int left;
            public final Iterator<T> iterator;

            public DropIterator(DropSequence dropSequence) {
                this.iterator = dropSequence.sequence.iterator();
                this.left = dropSequence.count;
            }

            /**
             * Skipping is lazy and happens on the first hasNext or next. It stops early when the
             * source runs out, and once left reaches zero later calls pass straight through.
             */
            public final void drop() {
                while (this.left > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.left--;
                }
            }

            @Override
            public boolean hasNext() {
                drop();
                return this.iterator.hasNext();
            }

            @Override
            public T next() {
                drop();
                return (T)this.iterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new DropIterator(this);
    }
}
