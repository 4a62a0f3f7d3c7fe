package sequences;

import tb.Function1;
import ub.Intrinsics;
import ub.i_2;

/**
 * Function reference to Sequence.iterator(). The descriptor passed to super names that method and
 * its return type.
 */
public final class IteratorFunction extends i_2 implements Function1 {
    public static final IteratorFunction INSTANCE = new IteratorFunction();

    public IteratorFunction() {
        super(1, Sequence.class, "iterator", "iterator()Ljava/util/Iterator;", 0);
    }

    @Override
    public Object invoke(Object o) {
        Sequence sequence = (Sequence) o;
        Intrinsics.e(sequence, "p1");
        return sequence.iterator();
    }
}
