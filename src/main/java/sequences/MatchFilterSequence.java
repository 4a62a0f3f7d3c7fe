/*
 * Lazy filter sequence holding the source, the predicate and the Boolean result an element must
 * produce to be kept. Each iterator() call returns a new MatchFilterIterator that reads these
 * fields, so matchValue false yields the elements the predicate rejects.
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MatchFilterSequence<T> implements Sequence<T> {
    public final boolean matchValue;
    public final Function1<T, Boolean> predicate;
    public final Sequence<T> sequence;

    public MatchFilterSequence(Sequence<? extends T> sequence2, boolean matchValue2, Function1<? super T, Boolean> function1) {
        Intrinsics.checkNotNullParameter(sequence2, "sequence");
        Intrinsics.checkNotNullParameter(function1, "predicate");
        this.sequence = (Sequence<T>) sequence2;
        this.matchValue = matchValue2;
        this.predicate = (Function1<T, Boolean>) function1;
    }

    @Override
    public Iterator<T> iterator() {
        return new MatchFilterIterator(this);
    }
}
