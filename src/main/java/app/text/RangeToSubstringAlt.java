/*
 * Returns the substring of input covered by a given IntRange, as a one-argument Kotlin lambda.
 * Both ends count, so 0..1 on xyz yields xy.
 */
package app.text;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

public final class RangeToSubstringAlt extends Lambda implements Function1 {
    public final CharSequence input;

    @Override
    public Object invoke(Object it) {
        IntRange intRange = (IntRange) it;
        Intrinsics.checkNotNullParameter(intRange, "it");
        return StringsKt.substring(this.input, intRange);
    }

    public RangeToSubstringAlt(CharSequence input) {
        super(1);
        this.input = input;
    }
}
