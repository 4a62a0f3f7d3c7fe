/*
 * Lazy flat-map sequence: each source element goes through transformer to an R, and
 * iteratorSelector turns that R into an iterator of results. Each iterator() call builds a new
 * FlatMapIterator that reads these three fields, so the source is iterated afresh every time. With
 * IdentityFunction and IteratorFunction it flattens a sequence of sequences.
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FlatMapSequence<T, R, E> implements Sequence<E> {
    public final Function1<R, Iterator<E>> iteratorSelector;
    public final Sequence<T> sequence;
    public final Function1<T, R> transformer;

    public FlatMapSequence(Sequence<? extends T> sequence2, Function1<? super T, ? extends R> function1, Function1<? super R, ? extends Iterator<? extends E>> function12) {
        Intrinsics.checkNotNullParameter(sequence2, "sequence");
        Intrinsics.checkNotNullParameter(function1, "transformer");
        Intrinsics.checkNotNullParameter(function12, "iterator");
        this.sequence = (Sequence<T>) sequence2;
        this.transformer = (Function1<T, R>) function1;
        this.iteratorSelector = (Function1<R, Iterator<E>>) (Function1) function12;
    }

    @Override
    public Iterator<E> iterator() {
        return new FlatMapIterator(this);
    }
}
