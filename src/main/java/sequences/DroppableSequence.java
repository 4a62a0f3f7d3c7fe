/*
 * Sequence that can absorb a further drop of n elements itself, returning the resulting sequence.
 */
package sequences;

import kotlin.sequences.Sequence;

public interface DroppableSequence<T> extends Sequence<T> {
    Sequence<T> drop(int n);
}
