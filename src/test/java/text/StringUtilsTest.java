/*
 * Checks StringUtils' amount parser and its small text helpers, including how each treats empty,
 * blank and lower-case input.
 */
package text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void typedAmountsAreReadWithCommaOrPoint() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // Both "1.234,56" and "1,234.56" give 1234.56, so the parser settles the decimal
            // separator from the input itself and not from the locale alone.
            assertEquals(new BigDecimal("1234.56"), StringUtils.parseAmount("1.234,56"));
            assertEquals(new BigDecimal("1234.56"), StringUtils.parseAmount("1,234.56"));
            assertEquals(new BigDecimal("12.5"), StringUtils.parseAmount(" 12,5 "));
            // Trailing text, or no text at all, yields null rather than an exception.
            assertNull(StringUtils.parseAmount("12 EUR"));
            assertNull(StringUtils.parseAmount(""));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void ownChecksAreNullSafe() {
        assertNull(StringUtils.emptyToNull(""));
        // emptyToNull maps only "" to null and keeps whitespace. hasText, by contrast, counts
        // whitespace alone as no text.
        assertEquals(" ", StringUtils.emptyToNull(" "));
        assertFalse(StringUtils.hasText(" "));
        assertTrue(StringUtils.hasCountryPrefix("at611904300234573201", "AT"));
        assertFalse(StringUtils.hasCountryPrefix("AT61", ""));
        // parseIban trims, removes inner spaces and upper-cases. Input made only of spaces gives
        // null.
        assertEquals("AT611904300234573201", StringUtils.parseIban(" at61 1904 3002 3457 3201 "));
        assertNull(StringUtils.parseIban("   "));
    }
}
