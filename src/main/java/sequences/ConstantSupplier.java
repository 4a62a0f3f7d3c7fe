/*
 * Zero-argument function that returns the object given at construction on every call, without
 * recomputing it.
 */
package sequences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantSupplier extends Lambda implements Function0 {
    public final Object value;

    public ConstantSupplier(Object obj) {
        super(0);
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        return this.value;
    }
}
