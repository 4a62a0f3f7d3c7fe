/*
 * Singleton lambda mapping a Sequence to its iterator, usable as the iteratorSelector of
 * FlatMapSequence. Unlike IteratorFunction it carries no reference metadata, and its null check
 * names the parameter "it".
 */
package sequences;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SequenceIteratorFunction extends Lambda implements Function1 {
    public static final SequenceIteratorFunction INSTANCE = new SequenceIteratorFunction();

    public SequenceIteratorFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Sequence sequence = (Sequence) o;
        Intrinsics.checkNotNullParameter(sequence, "it");
        return sequence.iterator();
    }
}
