/*
 * Adapts a Sequence to Iterable so it can drive for-each loops. Each iterator() delegates to the
 * source, so a ConsumeOnceSequence source allows only one loop.
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class SequenceIterable implements Iterable, KMappedMarker {
    public final Sequence source;

    public SequenceIterable(Sequence sequence) {
        this.source = sequence;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        return this.source.iterator();
    }
}
