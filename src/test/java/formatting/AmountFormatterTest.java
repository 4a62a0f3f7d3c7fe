/*
 * Checks AmountFormatter under the German default locale, which supplies the grouping point and
 * decimal comma in every expected string. The locale is saved before each test and restored after
 * it, so other tests keep theirs.
 */
package formatting;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Amount;

public class AmountFormatterTest {
    private Locale saved;

    @Before
    public void austrianLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void amountsShowTheirCurrencysDigitsAndCode() {
        AmountFormatter formatter = AmountFormatter.getInstance();
        // EUR has two decimals, so 1234.5 is padded to 1.234,50 and followed by the currency code.
        assertEquals("1.234,50 EUR", formatter.format(new Amount(new BigDecimal("1234.5"), "EUR")));
        // forints have no decimals; the half is rounded up
        assertEquals("1.235 HUF", formatter.format(new Amount(new BigDecimal("1234.5"), "HUF")));
        // A null amount formats to the empty string rather than failing.
        assertEquals("", formatter.format(null));
    }

    @Test
    public void negativeAmountsTakeTheNegativeColour() {
        AmountFormatter formatter = AmountFormatter.getInstance();
        assertEquals(R.color.amount_value_negative, formatter.colorFor(new Amount(new BigDecimal("-0.01"), "EUR")));
        // Zero counts as positive. Only amounts below zero, even -0.01, take the negative colour.
        assertEquals(R.color.amount_value_positive, formatter.colorFor(new Amount(BigDecimal.ZERO, "EUR")));
    }

    @Test
    public void theAmountFieldIsGroupedWhenShownAndPlainWhenEdited() {
        // The boolean chooses grouping: true gives 1.234,50 and false gives 1234,50. Both are
        // padded to the 2 decimals given.
        assertEquals("1.234,50", AmountFormatter.formatAccountNumber("1234.5", true, 2));
        assertEquals("1234,50", AmountFormatter.formatAccountNumber("1.234,5", false, 2));
        assertEquals("1.234", AmountFormatter.format("1234", 0));
        // text that is no amount stays as typed
        assertEquals("abc", AmountFormatter.format("abc", 2));
    }
}
