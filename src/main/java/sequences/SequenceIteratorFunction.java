package sequences;

import tb.Function1;
import ub.Intrinsics;
import ub.Lambda;

/**
 * Maps a sequence to a fresh iterator over it. The argument must not be null.
 */
public final class SequenceIteratorFunction extends Lambda implements Function1 {
    public static final SequenceIteratorFunction INSTANCE = new SequenceIteratorFunction();

    public SequenceIteratorFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Sequence sequence = (Sequence) o;
        Intrinsics.e(sequence, "it");
        return sequence.iterator();
    }
}
