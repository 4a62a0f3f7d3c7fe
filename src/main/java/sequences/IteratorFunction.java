/*
 * Singleton function reference to Sequence.iterator, doing the same job as
 * SequenceIteratorFunction. The constructor's arguments give arity 1, the owner class, the member
 * name and its JVM signature, which describe the referenced member to Kotlin's function-reference
 * support.
 */
package sequences;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IteratorFunction extends FunctionReferenceImpl implements Function1 {
    public static final IteratorFunction INSTANCE = new IteratorFunction();

    public IteratorFunction() {
        super(1, Sequence.class, "iterator", "iterator()Ljava/util/Iterator;", 0);
    }

    @Override
    public Object invoke(Object o) {
        Sequence sequence = (Sequence) o;
        Intrinsics.checkNotNullParameter(sequence, "p1");
        return sequence.iterator();
    }
}
