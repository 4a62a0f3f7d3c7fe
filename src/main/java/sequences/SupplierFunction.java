/*
 * One-argument function that ignores its argument beyond a non-null check and returns whatever
 * nextFunction produces on each call. Paired with ConstantSupplier, it always yields the same
 * value.
 */
package sequences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SupplierFunction extends Lambda implements Function1 {
    public final Function0 nextFunction;

    public SupplierFunction(Function0 function0) {
        super(1);
        this.nextFunction = function0;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.nextFunction.invoke();
    }
}
