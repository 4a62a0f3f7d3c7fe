/*
 * A TextElement subclass with results, index time and product-grouped results fields. set and
 * setField both delegate to the superclass setField and cast back, while clone, cloneData and copy
 * all funnel into the superclass copy, with cloneData and copy rethrowing any failure from clone
 * unchecked.
 */
package ocr.text;

import java.util.List;

public final class SearchResponse extends TextElement {
    @ProtoField public List<Object> results;
    @ProtoField public String indexTime;
    @ProtoField public List<Object> productGroupedResults;

    @Override
    public final DataMap set(String str, Object obj) {
        return (SearchResponse) super.setField(str, obj);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Copies through the superclass copy rather than Object.clone.
        return (SearchResponse) super.copy();
    }

    @Override
    public final DataMap cloneData() {
        try {
            return (SearchResponse) clone();
        } catch (Throwable thrown) {
            // Lets cloneData keep a signature without the checked CloneNotSupportedException while
            // still propagating the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final TextElement setField(String str, Object obj) {
        return (SearchResponse) super.setField(str, obj);
    }

    @Override
    public final TextElement copy() {
        try {
            // clone calls the superclass copy, so this does not recurse into this method.
            return (SearchResponse) clone();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged; the
        // declared return type lets callers write throw.
        throw (T) thrown;
    }
}
