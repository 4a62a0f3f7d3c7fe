/*
 * Sequence wrapper that hands out its source's iterator once and fails on any later request, for
 * sources that cannot be iterated twice.
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumeOnceSequence<T> implements Sequence<T> {
    public final AtomicReference<Sequence<T>> sourceRef;

    public ConsumeOnceSequence(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sourceRef = new AtomicReference<>((Sequence<T>) sequence);
    }

    @Override
    public Iterator<T> iterator() {
        Sequence<T> sequence;
        // getAndSet clears the reference atomically, so even with concurrent callers exactly one
        // gets the source iterator and the rest throw IllegalStateException.
        Sequence<T> sequence2 = this.sourceRef.getAndSet(null);
        if (sequence2 != null) {
            sequence = sequence2;
        } else {
            sequence = null;
        }
        if (sequence != null) {
            return sequence.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
