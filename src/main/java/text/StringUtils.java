package text;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The app's string helpers: everything of commons-lang3's StringUtils, plus the null-safe
 * checks and conversions the app names its own way.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

    /** Null for a null or empty string, otherwise the string itself. */
    public static String emptyToNull(String value) {
        return isEmpty(value) ? null : value;
    }

    /**
     * Same as emptyToNull: whitespace-only text is kept, not turned into null.
     */
    public static String nullIfEmpty(String value) {
        return emptyToNull(value);
    }

    /** True when the string has at least one character that is not whitespace. */
    public static boolean hasText(CharSequence value) {
        return isNotBlank(value);
    }

    /** Null-safe equality: two nulls are equal, a null and a string are not. */
    public static boolean isEqual(CharSequence first, CharSequence second) {
        return equals(first, second);
    }

    /**
     * These names all call the same null-safe equals. None of them ignores case.
     */
    public static boolean areEqual(CharSequence first, CharSequence second) {
        return equals(first, second);
    }

    public static boolean equalsSafe(CharSequence first, CharSequence second) {
        return equals(first, second);
    }

    public static boolean equalsValue(CharSequence first, CharSequence second) {
        return equals(first, second);
    }

    public static boolean matches(CharSequence first, CharSequence second) {
        return equals(first, second);
    }

    public static boolean equal(CharSequence first, CharSequence second) {
        return equals(first, second);
    }

    public static boolean equalsNullSafe(CharSequence first, CharSequence second) {
        return equals(first, second);
    }

    /** True for a string that is neither null nor empty. */
    public static boolean hasValue(CharSequence value) {
        return isNotEmpty(value);
    }

    /** True when the identifier (an IBAN) starts with the country code, in any case. */
    public static boolean hasCountryPrefix(String identifier, String countryCode) {
        // A null or empty country code always gives false, as does a null identifier.
        return isNotEmpty(countryCode) && startsWithIgnoreCase(identifier, countryCode);
    }

    public static boolean isAlphabetic(CharSequence value) {
        // Letters only. Null and empty give false.
        return isAlpha(value);
    }

    /** True for a non-empty string of digits only. */
    public static boolean isDigits(CharSequence value) {
        // Signs, points and spaces make it false, so "-1" and "1.5" are not digits.
        return isNumeric(value);
    }

    public static String toLowerCase(String value) {
        return lowerCase(value);
    }

    public static String toUpperCase(String value) {
        return upperCase(value);
    }

    /** The IBAN without spaces in upper case, or null when there is none. */
    public static String parseIban(String value) {
        // All whitespace is removed, not just the ends: " de12 34 " gives "DE1234". Blank text
        // gives null.
        return upperCase(trimToNull(deleteWhitespace(value)));
    }

    /**
     * The amount typed by the user, with either a comma or a point as decimal separator (the
     * later one when both occur); null when the text is no amount.
     */
    public static BigDecimal parseAmount(String value) {
        if (value == null) {
            return null;
        }
        // Ordinary and no-break spaces are removed as grouping, so "1 234,50" becomes "1234,50".
        String plain = value.trim().replace(" ", "").replace("\u00a0", "");
        if (plain.isEmpty()) {
            return null;
        }
        // The default locale's grouping separator only decides text that has a single kind of
        // separator.
        char separator = DecimalFormatSymbols.getInstance(Locale.getDefault()).getGroupingSeparator();
        int lastComma = plain.lastIndexOf(',');
        int lastPoint = plain.lastIndexOf('.');
        if (lastComma >= 0 && lastPoint >= 0) {
            // both present: the later one separates the decimals
            if (lastComma > lastPoint) {
                // For example, "1.234,56" becomes 1234.56, and in the other branch "1,234.56" does
                // too.
                plain = plain.replace(".", "").replace(',', '.');
            } else {
                plain = plain.replace(",", "");
            }
        } else if (lastComma >= 0) {
            // Commas are dropped only for a comma-grouping locale and more than one comma:
            // "1,234,567" gives 1234567. A single comma is always decimal: "1,234" gives 1.234.
            plain = separator == ',' && plain.indexOf(',') != lastComma ? plain.replace(",", "") : plain.replace(',', '.');
        } else if (lastPoint >= 0 && separator == '.' && plain.indexOf('.') != lastPoint) {
            // Points are dropped only for a point-grouping locale and more than one point:
            // "1.234.567" gives 1234567. "1.234" stays 1.234.
            plain = plain.replace(".", "");
        }
        // Anything BigDecimal rejects, such as "12a" or leftover "1.2.3", gives null.
        try {
            return new BigDecimal(plain);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
