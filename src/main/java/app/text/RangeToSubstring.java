/*
 * Maps an IntRange to the matching substring of input, as a one-argument Kotlin lambda. The range
 * end is inclusive, so 2..4 on abcdef gives cde.
 */
package app.text;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

public final class RangeToSubstring extends Lambda implements Function1 {
    public final CharSequence input;

    @Override
    public Object invoke(Object it) {
        IntRange intRange = (IntRange) it;
        Intrinsics.checkNotNullParameter(intRange, "it");
        return StringsKt.substring(this.input, intRange);
    }

    public RangeToSubstring(CharSequence input) {
        super(1);
        this.input = input;
    }
}
