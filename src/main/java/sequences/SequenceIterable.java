package sequences;

import java.util.Iterator;
import vb.KMappedMarker;

/**
 * Lets a sequence be used in for-each loops. Each loop starts a new source iterator.
 */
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
