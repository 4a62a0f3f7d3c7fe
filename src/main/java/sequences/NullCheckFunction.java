/*
 * Singleton one-argument function returning Boolean true exactly when its argument is null. With
 * MatchFilterSequence and matchValue false, it removes nulls.
 */
package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullCheckFunction extends Lambda implements Function1 {
    public static final NullCheckFunction INSTANCE = new NullCheckFunction();

    public NullCheckFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return it == null;
    }
}
