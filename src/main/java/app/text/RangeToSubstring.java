package app.text;

import tb.Function1;
import ub.Intrinsics;
import ub.Lambda;
import xb.IntRange;

/**
 * Captures input so every range passed in is applied to the same sequence through StringsKt.w.
 */
public final class RangeToSubstring extends Lambda implements Function1 {
    public final CharSequence input;

    @Override
    public Object invoke(Object it) {
        IntRange intRange = (IntRange) it;
        Intrinsics.e(intRange, "it");
        return StringsKt.w(this.input, intRange);
    }

    public RangeToSubstring(CharSequence input) {
        super(1);
        this.input = input;
    }
}
