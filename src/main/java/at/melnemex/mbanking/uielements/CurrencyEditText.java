/*
 * Edit field for amounts that rewrites its own text on each change made while it has focus. A
 * TextWatcher registered in each constructor rebuilds the text in onTextChanged. It keeps digits,
 * one minus sign only at the start and at most one decimal separator, then trims the fraction to
 * numberOfDecimalDigits and writes the result back with the watcher detached. It records the
 * intended cursor position in lastSelection, which afterTextChanged applies and then resets to -1.
 * setTextWatcherEnabled and setNumberOfDecimalDigits adjust the watcher from outside.
 */
package at.melnemex.mbanking.uielements;

import app.util.StringHelper;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import text.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CurrencyEditText extends AppCompatEditText {

    public Logger logger = LoggerFactory.getLogger(CurrencyEditText.class);

    /**
     * The number of fraction digits allowed. It is read on every change, so a new value takes
     * effect from the next edit. A value of 0 or less drops every separator typed.
     */
    public int numberOfDecimalDigits = 2;

    /**
     * Holds whichever watcher the constructor in use created, so setTextWatcherEnabled toggles
     * that same instance.
     */
    public TextWatcher textWatcher;

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.addTextChangedListener(textWatcher = new TextWatcher() {

            int lastSelection = -1;
            // The separator is taken from the default locale once, when the watcher is made: ','
            // for a German locale, '.' for a US one. The first non-digit, non-minus character
            // typed is turned into it, so '.' becomes ',' where ',' is the separator.
            char decimalSeparator = DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator();

            // Returns str without the character at pos, joining the parts before and after it.
            private String removeCharAt(String str, int pos) {

                return StringUtils.substring(str, 0, pos) + StringUtils.substring(str, pos + 1);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }// beforeTextChanged

            @Override
            public void afterTextChanged(Editable text) {

                // Changes made while the field is unfocused keep their cursor untouched.
                // onTextChanged skips them too, so text set from code without focus is not
                // reformatted.
                if (!CurrencyEditText.this.hasFocus()) return;

                // This places the cursor where onTextChanged computed it, after the rewrite at the
                // end of onTextChanged has replaced the text.
                CurrencyEditText.this.setSelection(lastSelection);

                lastSelection = -1;
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                if (!CurrencyEditText.this.hasFocus()) {
                    return;
                }

                // The cursor goes just after the inserted characters, and each character dropped
                // below moves it one place left. For example, typing at the end of "12" gives
                // start 2 and count 1, so 3.
                lastSelection = start + count;

                // The watcher is detached so that the clear and append at the end do not call it
                // again and recurse. It is re-added as the last step.
                CurrencyEditText.this.removeTextChangedListener(this);

                String newText = "";

                // keep digits, a single minus sign and only the first decimal separator
                int posOfSeparator = -1;
                // The loop scans the whole text, not only the inserted part, so every edit
                // re-checks the full value.
                for (int i = 0; i < text.length(); ++i) {

                    if (Character.isDigit(text.toString().charAt(i)) || text.toString().charAt(i) == '-') {

                        // The first minus is kept wherever it stands and any later one is dropped.
                        // A kept minus that is not at index 0 is removed further down.
                        if (text.toString().charAt(i) == '-') {

                            int minusCount = 0;

                            if (!StringUtils.isEmpty(newText) && !StringUtils.isEmpty("-")) {

                                int index = 0;
                                while ((index = newText.toString().indexOf("-", index)) != -1) {
                                    ++minusCount;
                                    ++index;
                                }
                            }

                            // For example, "-1-2" keeps the first minus and drops the second,
                            // giving "-12".
                            if (minusCount == 0) {
                                newText = StringHelper.stringToBuilder(newText).append(text.toString().charAt(i)).toString();
                            } else {
                                --lastSelection;
                            }
                        } else {
                            newText = StringHelper.stringToBuilder(newText).append(text.toString().charAt(i)).toString();
                        }
                    } else {
                        // Every character that is neither a digit nor a minus lands here, whether
                        // it is '.', ',', a space or a letter.
                        if (numberOfDecimalDigits <= 0) {
                            --lastSelection;
                        } else {
                            // posOfSeparator stores i, an index into the incoming text, which the
                            // leading-zero and fraction checks compare with start.
                            if (posOfSeparator == -1) {
                                newText = StringHelper.stringToBuilder(newText).append(decimalSeparator).toString();
                                posOfSeparator = i;
                            } else {
                                --lastSelection;
                            }
                        }
                    }
                }

                // alle minus-Zeichen bis auf das erste (0. Position) entfernen!
                int indexOfMinus = -1;

                if (!StringUtils.isEmpty(newText)) {
                    if (newText instanceof String) {
                        indexOfMinus = newText.indexOf('-', 0);
                    } else {
                        int length = newText.length();
                        for (int i = 0; i < length; i++) {
                            char currentChar = newText.charAt(i);
                            if (currentChar == '-') {
                                indexOfMinus = i;
                                break;
                            }
                        }
                    }
                }

                // Index 0 is the only place a minus may stay. For example, typing '-' into "123"
                // after "12" gives "12-3" with the minus at 2. All minus signs are then removed,
                // giving "123", and the cursor moves from 3 to 2.
                if (indexOfMinus > 0) { // > 0 !!!
                    if (indexOfMinus < lastSelection) --lastSelection;

                    if (!StringUtils.isEmpty(newText)) {

                        if (newText.indexOf('-') != -1) {

                            char[] chars = newText.toCharArray();

                            int write = 0, read = 0;
                            while (read < chars.length) {
                                if (chars[read] != '-') {
                                    chars[write++] = chars[read];
                                }
                                read++;
                            }

                            newText = new String(chars, 0, write);
                        }
                    }
                }

                // Counts the characters after the first separator in the rebuilt text; the checks
                // below trim that count to numberOfDecimalDigits.
                int numberOfDigitsAfterDecimalSeparator = StringUtils.length(StringUtils.substringAfter(newText, "" + decimalSeparator));

                // ADD a leading zero
                if (start == posOfSeparator && start == 0) {
                    // This applies when the separator was typed as the first character. In an
                    // empty field, typing ',' gives "0," and the cursor moves from 1 to 2.
                    newText = StringHelper.concatStrStr("0", newText);
                    lastSelection += 1;
                }

                // check the size
                if (start == posOfSeparator && numberOfDigitsAfterDecimalSeparator > numberOfDecimalDigits) {

                    // Typing the separator into a run of digits can leave too many fraction
                    // digits, which are cut from the end. For example, with 2 allowed, typing '.'
                    // after the 1 of "12345" gives "1.2345". That has four fraction digits, so 6 -
                    // 2 = 4 characters are kept, giving "1.23".
                    int digitsToClip = StringUtils.length(newText) - (numberOfDigitsAfterDecimalSeparator - numberOfDecimalDigits);
                    newText = StringUtils.substring(newText, 0, digitsToClip);
                }

                // Typing within the fraction drops each excess digit: the one after the inserted
                // digits if still within the limit, else the last one inserted.
                if (start > posOfSeparator && posOfSeparator >= 0 && numberOfDigitsAfterDecimalSeparator > numberOfDecimalDigits) {

                    // end is the index just after the inserted digits; an edit with count 0 still
                    // counts as one character.
                    int end = start + Math.max(count, 1);
                    for (int excess = numberOfDigitsAfterDecimalSeparator - numberOfDecimalDigits; excess > 0; --excess) {
                        // For example, with 2 allowed, typing '5' right after the separator of
                        // "1.23" gives "1.523", and index 3, the '2', is removed, leaving "1.53".
                        // Typing '4' at the end of "1.23" instead removes that '4' and moves the
                        // cursor back to 4.
                        if (end - 1 - posOfSeparator <= numberOfDecimalDigits && end < StringUtils.length(newText)) {
                            newText = removeCharAt(newText, end);
                        } else {
                            newText = removeCharAt(newText, --end);
                            --lastSelection;
                        }
                    }
                }

                // recreate the text
                CurrencyEditText.this.getText().clear();
                CurrencyEditText.this.append(newText);

                // The watcher is re-registered only after the rewritten text is in place, so the
                // changes made above never reach it.
                CurrencyEditText.this.addTextChangedListener(this);
            }
        });
    }

    /**
     * The constructor already registers the watcher. false removes it, and true adds it again
     * without checking whether it is already registered.
     */
    public void setTextWatcherEnabled(boolean value) {
        if (value) {
            this.addTextChangedListener(textWatcher);
        } else {
            this.removeTextChangedListener(textWatcher);
        }
    }

    public void setNumberOfDecimalDigits(int numberOfDecimalDigits) {
        this.numberOfDecimalDigits = numberOfDecimalDigits;
    }

    /**
     * This repeats the two-argument constructor's watcher line for line, so a change to one
     * watcher must be made in the other as well.
     */
    public CurrencyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.addTextChangedListener(textWatcher = new TextWatcher() {

            int lastSelection = -1;
            // The separator comes from the default locale here too. In a French locale it is ',',
            // so typing '.' yields ','.
            char decimalSeparator = DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator();

            private String removeCharAt(String str, int pos) {

                return StringUtils.substring(str, 0, pos) + StringUtils.substring(str, pos + 1);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }// beforeTextChanged

            @Override
            public void afterTextChanged(Editable text) {

                if (!CurrencyEditText.this.hasFocus()) return;

                CurrencyEditText.this.setSelection(lastSelection);

                lastSelection = -1;
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                if (!CurrencyEditText.this.hasFocus()) {
                    return;
                }

                // For example, with 0 decimal digits, pasting "1a2" into an empty field gives
                // start 0 and count 3, so 3. The 'a' is then dropped, giving "12" with the cursor
                // at 2.
                lastSelection = start + count;

                CurrencyEditText.this.removeTextChangedListener(this);

                String newText = "";

                // keep digits, a single minus sign and only the first decimal separator
                int posOfSeparator = -1;
                for (int i = 0; i < text.length(); ++i) {

                    if (Character.isDigit(text.toString().charAt(i)) || text.toString().charAt(i) == '-') {

                        if (text.toString().charAt(i) == '-') {

                            int minusCount = 0;

                            if (!StringUtils.isEmpty(newText) && !StringUtils.isEmpty("-")) {

                                int index = 0;
                                while ((index = newText.toString().indexOf("-", index)) != -1) {
                                    ++minusCount;
                                    ++index;
                                }
                            }

                            // minusCount counts the minus signs already kept in newText, so it is
                            // 0 or 1 here.
                            if (minusCount == 0) {
                                newText = StringHelper.stringToBuilder(newText).append(text.toString().charAt(i)).toString();
                            } else {
                                --lastSelection;
                            }
                        } else {
                            newText = StringHelper.stringToBuilder(newText).append(text.toString().charAt(i)).toString();
                        }
                    } else {
                        // With numberOfDecimalDigits at 0, "3,5" becomes "35" and the cursor moves
                        // one place left.
                        if (numberOfDecimalDigits <= 0) {
                            --lastSelection;
                        } else {
                            if (posOfSeparator == -1) {
                                newText = StringHelper.stringToBuilder(newText).append(decimalSeparator).toString();
                                posOfSeparator = i;
                            } else {
                                --lastSelection;
                            }
                        }
                    }
                }

                // alle minus-Zeichen bis auf das erste (0. Position) entfernen!
                int indexOfMinus = -1;

                if (!StringUtils.isEmpty(newText)) {
                    if (newText instanceof String) {
                        indexOfMinus = newText.indexOf('-', 0);
                    } else {
                        int length = newText.length();
                        for (int i = 0; i < length; i++) {
                            char currentChar = newText.charAt(i);
                            if (currentChar == '-') {
                                indexOfMinus = i;
                                break;
                            }
                        }
                    }
                }

                // For example, "4-" has its minus at 1, so it is removed, giving "4".
                if (indexOfMinus > 0) { // > 0 !!!
                    if (indexOfMinus < lastSelection) --lastSelection;

                    if (!StringUtils.isEmpty(newText)) {

                        if (newText.indexOf('-') != -1) {

                            char[] chars = newText.toCharArray();

                            int write = 0, read = 0;
                            while (read < chars.length) {
                                if (chars[read] != '-') {
                                    chars[write++] = chars[read];
                                }
                                read++;
                            }

                            newText = new String(chars, 0, write);
                        }
                    }
                }

                // This count is compared below with numberOfDecimalDigits; "0,125" counts 3.
                int numberOfDigitsAfterDecimalSeparator = StringUtils.length(StringUtils.substringAfter(newText, "" + decimalSeparator));

                // ADD a leading zero
                if (start == posOfSeparator && start == 0) {
                    // Only an edit that starts at index 0, with the separator also at index 0,
                    // gets the zero. For example, pasting ",5" into an empty field gives "0,5"
                    // with the cursor at 3.
                    newText = StringHelper.concatStrStr("0", newText);
                    lastSelection += 1;
                }

                // check the size
                if (start == posOfSeparator && numberOfDigitsAfterDecimalSeparator > numberOfDecimalDigits) {

                    // With 2 allowed, typing ',' after the 0 of "01234" gives "0,1234". That keeps
                    // 6 - 2 = 4 characters, giving "0,12".
                    int digitsToClip = StringUtils.length(newText) - (numberOfDigitsAfterDecimalSeparator - numberOfDecimalDigits);
                    newText = StringUtils.substring(newText, 0, digitsToClip);
                }

                if (start > posOfSeparator && posOfSeparator >= 0 && numberOfDigitsAfterDecimalSeparator > numberOfDecimalDigits) {

                    // With 3 allowed, typing '9' after the separator in "2,000" gives "2,9000".
                    // end is 3, which is within the limit, so the '0' at index 3 is removed,
                    // giving "2,900".
                    int end = start + Math.max(count, 1);
                    for (int excess = numberOfDigitsAfterDecimalSeparator - numberOfDecimalDigits; excess > 0; --excess) {
                        if (end - 1 - posOfSeparator <= numberOfDecimalDigits && end < StringUtils.length(newText)) {
                            newText = removeCharAt(newText, end);
                        } else {
                            newText = removeCharAt(newText, --end);
                            --lastSelection;
                        }
                    }
                }

                // recreate the text
                CurrencyEditText.this.getText().clear();
                // The rebuilt string replaces the whole content while the watcher is detached.
                CurrencyEditText.this.append(newText);

                CurrencyEditText.this.addTextChangedListener(this);
            }
        });
    }
}
