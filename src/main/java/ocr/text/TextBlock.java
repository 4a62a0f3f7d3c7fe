/*
 * Holds one text block: its symbols, bounding box, text property and confidence, each marked
 * @ProtoField. The set and copy overrides delegate to TextElement and narrow the result to
 * TextBlock. The clone-based copies rethrow any failure unchecked through sneakyThrow.
 */
package ocr.text;

import java.util.List;

/*
 * The TextBlock object contains a list of symbols and has bounding box.
 */
public final class TextBlock extends TextElement {

    /*
     * A list of symbols.
     */
    @ProtoField
    public List<TextSymbol> symbols;
    @ProtoField
    public BoundingBox boundingBox;
    @ProtoField
    public TextProperty property;
    /**
     * Boxed, so unlike a float it can hold null.
     */
    @ProtoField
    public Float confidence;

    @Override public final DataRecord setField(String field, Object value) {
        return (TextBlock) super.set(field, value);
    }

    @Override public final Object clone() throws CloneNotSupportedException {
        return (TextBlock) super.copy();
    }

    @Override public final DataRecord duplicate() {
        try {
            return (TextBlock) clone();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override public final TextElement set(String field, Object value) {
        return (TextBlock) super.set(field, value);
    }

    /**
     * copy goes through clone, which calls TextElement's copy, so this override does not call
     * itself again.
     */
    @Override public final TextElement copy() {
        try {
            return (TextBlock) clone();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the given exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
