/*
 * Extends TextElement with a @ProtoField list of float aspect ratios. Its setter and copy
 * overrides delegate to TextElement and cast the result back to ImageProperty. The copy paths
 * route any failure, checked or not, through sneakyThrow undeclared.
 */
package ocr.text;

import java.util.List;

public final class ImageProperty extends TextElement {

    @ProtoField
    public List<Float> aspectRatios;

    @Override public final DataRecord setField(String field, Object value) {
        return (ImageProperty) super.set(field, value);
    }

    @Override public final Object clone() throws CloneNotSupportedException {
        return (ImageProperty) super.copy();
    }

    @Override public final DataRecord duplicate() {
        try {
            return (ImageProperty) clone();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override public final TextElement set(String field, Object value) {
        return (ImageProperty) super.set(field, value);
    }

    @Override public final TextElement copy() {
        try {
            return (ImageProperty) clone();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the given exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type is never produced; it only lets callers write throw.
        throw (T) thrown;
    }
}
