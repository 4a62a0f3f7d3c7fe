package formatting;

import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.Country;
import at.melnemex.mbanking.models.ExecutionType;
import at.melnemex.mbanking.models.Form;
import at.melnemex.mbanking.models.SecondaryIdType;
import at.melnemex.mbanking.models.TransferData;

import text.StringUtils;

/**
 * Shows amounts the way the screens do: the number with the locale's separators and the digits
 * of its currency (none for HUF, two otherwise), followed by the currency code; negative amounts
 * in the negative colour.
 */
public class AmountFormatter {
    public static AmountFormatter instance;

    /**
     * Made on the first call; synchronized so concurrent first calls create only one instance.
     */
    public static synchronized AmountFormatter getInstance() {
        if (instance == null) {
            instance = new AmountFormatter();
        }
        return instance;
    }

    public static void init() {
        // Creates the shared instance before its first use.
        getInstance();
    }

    /** Digits after the decimal point: none for forints, two for every other currency. */
    public static int decimalDigitsOf(String currencyCode) {
        // Compared by code; any other code, null included, gets two digits.
        return Amount.HUF.equals(currencyCode) ? 0 : 2;
    }

    public static NumberFormat numberFormat(int decimals, boolean grouping) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.getDefault());
        format.setGroupingUsed(grouping);
        // Fixed digit count: HUF 1234.5 shows as "1,235", EUR 12 as "12.00" in an English locale.
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        // HALF_UP, so 2.345 at two decimals shows as 2.35, not the half-even 2.34.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /** Reads an amount typed with either a comma or a point as decimal separator; null if none. */
    public static BigDecimal parse(String value) {
        return StringUtils.parseAmount(value);
    }

    /** The amount string (as BigDecimal prints it) with grouping and the given decimals. */
    public static String format(String amount, int decimals) {
        return format(amount, true, decimals);
    }

    /** The amount string with the given decimals, grouped for display or plain for editing. */
    public static String format(String amount, boolean grouped, int decimals) {
        BigDecimal value = parse(amount);
        // Text that does not parse is returned unchanged, so a half-typed amount stays as typed.
        if (value == null) {
            return amount;
        }
        return numberFormat(decimals, grouped).format(value);
    }

    public static String formatAmount(String amount, int decimals) {
        return format(amount, true, decimals);
    }

    /**
     * The amount field's text in its two forms: grouped while it is shown, plain while it is
     * edited.
     */
    public static String formatAccountNumber(String value, boolean grouped, int decimals) {
        return format(value, grouped, decimals);
    }

    /** The currency code of the country's accounts. */
    public static String currencyOf(Country country) {
        // No country falls back to euros.
        if (country == null) {
            return Amount.EUR;
        }
        switch (country) {
            case CZ:
                return Amount.CZK;
            case HU:
                return Amount.HUF;
            default:
                return Amount.EUR;
        }
    }

    /** The currency symbol of the country's accounts. */
    public static String currencySymbolOf(Country country) {
        String code = currencyOf(country);
        try {
            return Currency.getInstance(code).getSymbol(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            return code;
        }
    }

    /** The form a transfer's data is shown and confirmed with. */
    public static Form createForm(TransferData data) {
        Form form = new Form(data.getSettlementAccount(), data.getAmount(), data.getRecipient(),
                data.getAccountIdentifierPrefix(), data.getAccountIdentifier(), data.getBankIdentifier(),
                data.getVariableSymbol(), data.getConstantSymbol(), data.getSpecificSymbol(),
                data.getExecutionDate(), data.isIbanMode(), data.isSaveRecipient(),
                ExecutionType.getByCode(data.getExecutionType()), SecondaryIdType.getByCode(data.getSecondaryIdType()),
                data.getSecondaryId());
        // Values the constructor does not take are copied one by one after it.
        form.accountIdentifierAsIban = data.getAccountIdentifierAsIban();
        form.bankIdentifierAsBic = data.getBankIdentifierAsBic();
        form.secondaryIdAsIban = data.getSecondaryIdAsIban();
        form.reasonOfPayment = data.getReasonOfPayment();
        form.paymentReference = data.getPaymentReference();
        form.constantSymbolText = data.getConstantSymbolText();
        form.transferStateDocumentUrl = data.getTransferStateDocUrl();
        return form;
    }

    /** "1,234.56 EUR" in the default locale's separators; empty for no amount. */
    public String format(Amount amount) {
        // No amount or no value shows nothing.
        if (amount == null || amount.getAmount() == null) {
            return "";
        }
        // The digits follow the currency: 1234.5 HUF shows as "1,235 HUF".
        return numberFormat(decimalDigitsOf(amount.getCurrencyCode()), true).format(amount.getAmount())
                + " " + amount.getCurrencyCode();
    }

    public String formatText(Amount amount) {
        return format(amount);
    }

    /** The colour resource of an amount: negative amounts in the negative colour. */
    public int colorFor(Amount amount) {
        // Zero and null count as positive.
        if (amount != null && amount.getAmount() != null && amount.getAmount().signum() < 0) {
            return R.color.amount_value_negative;
        }
        return R.color.amount_value_positive;
    }

    public int colorResId(Amount amount) {
        return colorFor(amount);
    }

    public int getColorResId(Amount amount) {
        return colorFor(amount);
    }

    public int getColorRes(Amount amount) {
        return colorFor(amount);
    }

    public int getAmountColorRes(Amount amount) {
        return colorFor(amount);
    }

    /** Shows the amount in the view, in its colour. */
    public void setAmountText(TextView view, Amount amount) {
        view.setText(format(amount));
        view.setTextColor(view.getResources().getColor(colorFor(amount)));
    }

    public void bindAmount(TextView view, Amount amount) {
        setAmountText(view, amount);
    }

    /** A gain or loss: signed, gains in the gain colour, losses in the negative colour. */
    public void setAmountChange(TextView view, Amount amount) {
        String text = format(amount);
        // Only gains get a '+'. Losses already carry the formatter's minus, and zero stays
        // unsigned.
        if (amount != null && amount.getAmount() != null && amount.getAmount().signum() > 0) {
            text = "+" + text;
        }
        view.setText(text);
        // changeColor rather than colorFor, so gains get their own colour here.
        view.setTextColor(view.getResources().getColor(changeColor(amount == null ? null : amount.getAmount())));
    }

    /** A change in percent as the backend sends it ("-1.25"): signed, with two decimals and "%". */
    public void setPercentChange(TextView view, String percent) {
        BigDecimal value = parse(percent);
        // Text that does not parse is shown as sent, and the colour is left as it was.
        if (value == null) {
            view.setText(percent);
            return;
        }
        // Always two decimals: "1.5" shows as "+1.50 %".
        String text = numberFormat(2, true).format(value) + " %";
        if (value.signum() > 0) {
            text = "+" + text;
        }
        view.setText(text);
        view.setTextColor(view.getResources().getColor(changeColor(value)));
    }

    /** An exchange rate with its own precision (two to six decimals). */
    public void setExchangeRateText(TextView view, BigDecimal rate) {
        if (rate == null) {
            view.setText("");
            return;
        }
        // Default rounding here is half-even, unlike the HALF_UP of numberFormat: 1.2 shows as
        // "1.20", 1.23456789 as "1.234568".
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(6);
        view.setText(format.format(rate));
    }

    public void bindExchangeRate(TextView view, BigDecimal rate) {
        setExchangeRateText(view, rate);
    }

    public static int changeColor(BigDecimal value) {
        // Zero counts as no change and keeps the positive colour.
        if (value == null || value.signum() == 0) {
            return R.color.amount_value_positive;
        }
        return value.signum() > 0 ? R.color.amount_value_very_positive : R.color.amount_value_negative;
    }
}
