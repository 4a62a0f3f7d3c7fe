/*
 * Singleton one-argument function that returns its argument unchanged, for example as a
 * transformer that leaves FlatMapSequence elements as they are.
 */
package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityFunction extends Lambda implements Function1 {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    public IdentityFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object e) {
        return e;
    }
}
