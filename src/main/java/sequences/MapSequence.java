/*
 * Lazy sequence that applies the transformer to each source element as it is requested, yielding
 * exactly as many results as the source has elements.
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MapSequence<T, R> implements Sequence<R> {
    public final Sequence<T> sequence;
    public final Function1<T, R> transformer;

    public MapSequence(Sequence<? extends T> sequence2, Function1<? super T, ? extends R> function1) {
        Intrinsics.checkNotNullParameter(sequence2, "sequence");
        Intrinsics.checkNotNullParameter(function1, "transformer");
        this.sequence = (Sequence<T>) sequence2;
        this.transformer = (Function1<T, R>) function1;
    }

    @Override
    public Iterator<R> iterator() {
        final class MapIterator implements Iterator<R>, KMappedMarker {
            public final Iterator<T> iterator;

            public MapIterator() {
                this.iterator = MapSequence.this.sequence.iterator();
            }

            @Override
            public boolean hasNext() {
                // hasNext forwards straight to the source and never calls the transformer, so it
                // can be called any number of times.
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                // The transformer runs once per next call and results are not cached. A second
                // iterator() over the same MapSequence reruns it on a fresh source iterator.
                return (R) MapSequence.this.transformer.invoke(this.iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new MapIterator();
    }
}
