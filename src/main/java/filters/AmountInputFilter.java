package filters;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps an amount field to digits with at most one decimal separator (',' or '.') and two
 * decimals, so its text can be read as an Amount. An edit that would leave anything else is
 * dropped.
 */
public class AmountInputFilter implements InputFilter {

    public static final Pattern AMOUNT = Pattern.compile("\\d*([.,]\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole text as it would be after the edit is checked, not just the inserted part.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Null keeps the edit and "" drops it. Empty text and "5," match; "12.345" does not.
        return AMOUNT.matcher(result).matches() ? null : "";
    }
}
