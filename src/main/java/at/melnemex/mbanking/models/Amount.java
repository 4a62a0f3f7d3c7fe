/*
 * Pairs a BigDecimal value with a currency code and rejects null for either. It can add two
 * amounts of the same currency, read the value in hundredths and print itself.
 */
package at.melnemex.mbanking.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

import app.validation.InvalidArgumentException;

/**
 * Abstraction of money amount + currency
 */
public class Amount implements Serializable {

    public static final long serialVersionUID = 6662188091281372955L;

    public static final String TAG = Amount.class.getSimpleName();

    public static final String EUR = "EUR";
    public static final String CZK = "CZK";
    public static final String HUF = "HUF";

    public BigDecimal amount;
    public String currencyCode;

    public Amount(final long centAmount, final String currencyCode) {
        this(new BigDecimal(centAmount * 100).divide(new BigDecimal(100)), currencyCode);
    }

    public Amount(String amount, String currencyCode) {
        // Commas become dots before parsing, so "12,50" is read as 12.50.
        this(new BigDecimal(((amount != null) ? amount.replaceAll(",", ".") : null)), currencyCode);
    }

    /**
     * A null value or a null code throws InvalidArgumentException before any field is set.
     */
    public Amount(final BigDecimal amount, String currencyCode) {
        if (amount == null)
            throw new app.validation.InvalidArgumentException("Amount must not be NULL");
        if (currencyCode == null)
            throw new app.validation.InvalidArgumentException("Currency must not be NULL");

        try {
            this.currencyCode = Currency.getInstance(currencyCode).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            this.currencyCode = currencyCode;
        }
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public Amount add(Amount amount2) {
        // The currency codes must match exactly as strings, otherwise a RuntimeException is
        // thrown. The sum keeps this object's code, e.g. 1.50 EUR plus 2.25 EUR gives 3.75 EUR.
        if (!this.getCurrencyCode().equals(amount2.getCurrencyCode()))
            throw new RuntimeException("Adding amounts with different currencies IS NOT ALLOWED!");
        return new Amount(amount.add(amount2.getAmount()), this.currencyCode);
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public long getCentAmount() {
        // Moves the decimal point two places to the right and drops any remaining fraction, so
        // 12.345 becomes 1234.
        return amount.movePointRight(2).longValue();
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public String toString() {
        // toPlainString avoids exponent notation, so a value of 1E+3 prints as "1000 EUR".
        return amount.toPlainString() + " "
                + currencyCode;
    }
}
