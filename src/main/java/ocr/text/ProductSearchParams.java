/*
 * A record of product search settings: a bounding area, a product set, categories and a filter,
 * each marked @ProtoField. Its overrides narrow return types by casting the parent's results. copy
 * and duplicate both go through clone, which asks the parent to duplicate the record.
 */
package ocr.text;

import java.util.List;

public final class ProductSearchParams extends TextElement {
    @ProtoField
    public BoundingBox boundingPoly;

    @ProtoField
    public String productSet;

    @ProtoField
    public List<String> productCategories;

    @ProtoField
    public String filter;


    @Override
    public final GenericRecord set(String name, Object value) {
        return (ProductSearchParams)super.put(name, value);
    }


    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (ProductSearchParams)super.duplicate();
    }


    @Override
    public final GenericRecord copy() {
        try {
            return (ProductSearchParams)clone();
        } catch (Throwable thrown) {
            // Here T is inferred as RuntimeException, so a checked CloneNotSupportedException
            // passes through copy without a throws clause.
            throw rethrowUnchecked(thrown);
        }
    }


    @Override
    public final TextElement put(String name, Object value) {
        return (ProductSearchParams)super.put(name, value);
    }


    @Override
    public final TextElement duplicate() {
        try {
            return (ProductSearchParams)clone();
        } catch (Throwable thrown) {
            // Works the same way as copy: any throwable from clone propagates as it is.
            throw rethrowUnchecked(thrown);
        }
    }


    // Rethrows the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
