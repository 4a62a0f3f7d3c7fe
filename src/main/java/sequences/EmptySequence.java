/*
 * Singleton sequence with no elements. Its iterator is Kotlin's shared EmptyIterator, and dropping
 * any count returns the same instance.
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;
import kotlin.collections.EmptyIterator;

public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public Sequence drop(int n) {
        return INSTANCE;
    }
}
