/*
 * Makes an amount EditText in a RecyclerView row accept only digits and one decimal separator,
 * with at most maxFractionDigits fraction digits. Gaining focus clears the shown text and attaches
 * this TextWatcher. Losing focus detaches the watcher and writes back a grouped, two-decimal
 * version in the default locale. While the field has focus, onTextChanged rebuilds each edit,
 * reports the parsed BigDecimal to the AmountChangeListener and writes the cleaned text back.
 */
package app.ui.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import app.adapters.CurrencyConverterAdapter;

import app.databinding2.AmountBindingBase;

import formatting.AmountFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmountEditTextViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, TextWatcher {

    public AmountBindingBase binding;

    public static final String TAG = AmountEditTextViewHolder.class.getSimpleName();
    public static final Logger LOGGER = LoggerFactory.getLogger(AmountEditTextViewHolder.class);

    public int maxFractionDigits = 2;
    /**
     * Taken from the default locale's symbols, for example "." in English or "," in German;
     * onTextChanged puts it in place of the first non-digit typed.
     */
    public String decimalSeparator;
    public DecimalFormat decimalFormat;
    /**
     * The text shown before focus cleared the field; it is restored on focus loss if the field is
     * left blank.
     */
    public String lastValidText;

    /**
     * Passed unchanged to listener.onAmountChanged; none of these three fields is assigned in this
     * class.
     */
    public CurrencyConverterAdapter.AmountChangeListener listener;
    public BigDecimal originalValue;
    public String currencyCode;


    public AmountEditTextViewHolder(AmountBindingBase binding) {
        super(binding.getRoot());

        this.binding = binding;

         decimalFormat = (DecimalFormat) DecimalFormat.getInstance();
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        // Makes parse return a BigDecimal, which the cast in onTextChanged relies on.
        decimalFormat.setParseBigDecimal(true);
        decimalSeparator = String.valueOf(symbols.getDecimalSeparator());
        // set the onFocusChange listener.
        binding.amountField.setOnFocusChangeListener(this);
    }

    @Override
    public void afterTextChanged(Editable text) {
        final StringBuilder sb = new StringBuilder("afterTextChanged, editText: ").append(binding.amountField.getText());
        sb.append(", text = ").append(text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String result = "";
        int separatorIndex = -1;
        // The cursor goes just after the inserted text and moves back one place for each non-digit
        // dropped.
        int cursorPosition = start + count;
        // Copies digits and turns the first non-digit, whatever it is, into decimalSeparator; for
        // example "1.2.3" in English becomes "1.23" with separatorIndex 1.
        for (int i = 0; i < charSequence.length(); i++) {
            if (!Character.isDigit(charSequence.toString().charAt(i))) {
                if (maxFractionDigits > 0 && separatorIndex == -1) {
                    result = new StringBuilder(result).append(decimalSeparator).toString();
                    separatorIndex = i;
                } else {
                    //just ignore all other non-digits
                    --cursorPosition;
                }
            } else {
                result = new StringBuilder(result).append(charSequence.toString().charAt(i)).toString();
            }
        }
        String numberWithoutDecimalSeparator = org.apache.commons.lang3.StringUtils.substringAfter(result, decimalSeparator + "");
        int fractionDigitsFound = org.apache.commons.lang3.StringUtils.length(numberWithoutDecimalSeparator);
        //Insert zero in front if first inserted char is decimal separator
        if (start == separatorIndex && start == 0) {
            // Typing "." into an empty field gives "0." with the cursor at 2.
            result = "0" + result;
            cursorPosition++;
        }
        //Do not allow to insert more than defined amount of decimal digits
        if (start == separatorIndex && fractionDigitsFound > maxFractionDigits) {
            // A separator typed into existing digits: "12345" with "." inserted at 1 gives
            // "1.2345", which has 4 fraction digits, so the last 2 are cut to leave "1.23".
            result = org.apache.commons.lang3.StringUtils.substring(result, 0, org.apache.commons.lang3.StringUtils.length(result) - (fractionDigitsFound - maxFractionDigits));
        }
        //If decimal separator already exists and user inserts a digit afterwards
        if (start > separatorIndex && separatorIndex >= 0 && fractionDigitsFound > maxFractionDigits) {
            // The distance from the separator to the insert point decides which digit goes: "4"
            // typed at 4 into "1.23" gives a distance of 3, which is more than 2, so the new digit
            // is dropped; "4" typed at 2 gives "1.423", and the "2" after it is dropped, leaving
            // "1.43".
            int decimalDigitsLength = start - separatorIndex;
            //If cursor behind max fraction digit border
            if (decimalDigitsLength > maxFractionDigits) {
                //delete digit before
                result = removeCharAt(result, start); //delete before
                cursorPosition--;
            } else {
                //delete digit behind
                result = removeCharAt(result, start + 1);
            }
        }
        try {
            BigDecimal formattedNumber = (BigDecimal) decimalFormat.parse(result);
            // Removing the watcher before setText stops the write from calling onTextChanged
            // again; finally re-adds it on both paths.
            binding.amountField.removeTextChangedListener(this);
            if (listener != null) listener.onAmountChanged(formattedNumber, currencyCode, originalValue);
            binding.amountField.setText(result);
            binding.amountField.setSelection(cursorPosition);
        } catch (Exception e) {
            // A parse failure, such as an empty result after deleting everything, resets the field
            // to "0", the separator and "00".
            binding.amountField.removeTextChangedListener(this);
            binding.amountField.setText("0" + decimalSeparator + "00");
            binding.amountField.setSelection(cursorPosition);
        } finally {
            binding.amountField.addTextChangedListener(this);
        }
    }

    /**
     * StringUtils.substring clamps out-of-range indexes, so a pos past the end returns s
     * unchanged.
     */
    public String removeCharAt(String s, int pos) {
        return org.apache.commons.lang3.StringUtils.substring(s, 0, pos) + org.apache.commons.lang3.StringUtils.substring(s, pos + 1);
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        final StringBuilder sb = new StringBuilder("onFocusChange, focus of EditText ").append(binding.amountField.getText());
        sb.append(" changed --> hasFocus: ").append(hasFocus);

        if (hasFocus) {
            // on focus remove the formatting of the text but retain the old value.
            if (!"".equals(binding.amountField.getText().toString())) {
                // save the old value formatted for later use.
                lastValidText = binding.amountField.getText().toString();
                // The field is cleared before the watcher is added, so this setText does not go
                // through onTextChanged.
                binding.amountField.setText("");
            }
            binding.amountField.addTextChangedListener(this);
        } else {
            // Detached first so that restoring or reformatting the text below is not rewritten by
            // onTextChanged.
            binding.amountField.removeTextChangedListener(this);
            if (org.apache.commons.lang3.StringUtils.trimToNull(binding.amountField.getText().toString()) == null) {
                binding.amountField.setText(lastValidText);
            } else {
                // replace the existing EditText text with a formatted version.
                EditText amountField = binding.amountField;
                AmountFormatter.getInstance();
                String new_text = binding.amountField.getText().toString();
                try {
                    // Parses again in the default locale and formats with exactly two fraction
                    // digits and grouping: "1234,5" in German becomes "1.234,50", and "1234.5" in
                    // English becomes "1,234.50".
                    DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
                    format.setParseBigDecimal(true);
                    format.setMaximumFractionDigits(2);
                    format.setMinimumFractionDigits(2);
                    DecimalFormatSymbols formatSymbols = DecimalFormatSymbols.getInstance(Locale.getDefault());
                    // '.' is used when StringUtils.equals holds for the default and German language codes;
                    // otherwise the locale's own grouping separator is used.
                    formatSymbols.setGroupingSeparator(org.apache.commons.lang3.StringUtils.equals(Locale.getDefault().getLanguage(),
                            Locale.GERMAN.getLanguage()) ? '.'
                            : DecimalFormatSymbols.getInstance(Locale.getDefault()).getGroupingSeparator());
                    format.setDecimalFormatSymbols(formatSymbols);
                    BigDecimal value = (BigDecimal) format.parse(new_text);
                    format.setGroupingUsed(true);
                    new_text = format.format(value);
                } catch (Exception e) {
                }
                // If parsing failed, new_text still holds the typed text and is written back as it
                // is.
                amountField.setText(new_text);
            }
        }
    }
}
