package at.privatra.sdk.ui.presentation.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Currency formatter based on the default Locale.
 *
 * @property currencyCode ISO 4217 currency code. Default is EUR.
 * @property currencySymbol currency symbol. Will be displayed if set.
 *
 */
public final class BCUICurrencyFormatter {

    public final String currencyCode;
    public final String currencySymbol;

    public BCUICurrencyFormatter(String currencyCode, String currencySymbol) {
        this.currencyCode = currencyCode;
        this.currencySymbol = currencySymbol;
    }

    // Bit 1 selects the default currency code, bit 2 the default (no) currency symbol.
    public BCUICurrencyFormatter(String currencyCode, String currencySymbol, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "EUR" : currencyCode, (mask & 2) != 0 ? null : currencySymbol);
    }

    public BCUICurrencyFormatter() {
        this("EUR", null);
    }

    /**
     * Amount is in minor units (cents): 1234 formats as 12.34 in the currency; zero drops the
     * fraction digits so it shows as 0 rather than 0.00.
     */
    public final String formatAmount(long amount) {
        Locale locale = Locale.getDefault();
        final boolean isAustrian = "de".equals(locale.getLanguage()) && "AT".equals(locale.getCountry());
        // We enforce that German currency format will be used for Austrian locale.
        if (isAustrian) {
            locale = new Locale(locale.getLanguage(), "DE", locale.getVariant());
        }
        final NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        format.setMinimumFractionDigits(amount == 0 ? 0 : 2);
        format.setMaximumFractionDigits(2);
        // Currency.getInstance throws for a code that is not ISO 4217.
        format.setCurrency(Currency.getInstance(currencyCode));
        // A custom symbol only replaces the currency symbol when the format is a DecimalFormat;
        // otherwise the symbol for currencyCode is used.
        if (currencySymbol != null && format instanceof DecimalFormat) {
                DecimalFormat df = (DecimalFormat) format;
                DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
                dfs.setCurrencySymbol(currencySymbol);
                df.setDecimalFormatSymbols(dfs);
        }

        // Division is in float, so very large amounts lose precision before formatting; 1234 /
        // 100f gives 12.34.
        return format.format(amount / 100f);
    }

    public final String formatAmount(int amount) {
        return formatAmount((long) amount);
    }

    public final String formatAmount(float amount) {
        // Truncates toward zero, so 12.349f becomes 1234 cents; float rounding can also land one
        // cent low.
        return formatAmount((long) (amount * 100));
    }

}
