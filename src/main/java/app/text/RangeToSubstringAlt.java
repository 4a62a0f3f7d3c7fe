package app.text;

import tb.Function1;
import ub.Intrinsics;
import ub.Lambda;
import xb.IntRange;

/**
 * Does exactly what RangeToSubstring does: same captured input and same StringsKt.w call.
 */
public final class RangeToSubstringAlt extends Lambda implements Function1 {
    public final CharSequence input;

    @Override
    public Object invoke(Object it) {
        IntRange intRange = (IntRange) it;
        Intrinsics.e(intRange, "it");
        return StringsKt.w(this.input, intRange);
    }

    public RangeToSubstringAlt(CharSequence input) {
        super(1);
        this.input = input;
    }
}
