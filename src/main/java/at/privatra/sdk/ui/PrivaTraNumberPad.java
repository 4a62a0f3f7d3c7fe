package at.privatra.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * View with full controls for showing a number pad to enter or change PIN
 */
public class PrivaTraNumberPad extends PrivaTraNumberPadImpl {

    /**
     * Mandatory default constructor
     * @param context
     */
    public PrivaTraNumberPad(Context context) {
        super(context);
    }

    /**
     * Mandatory default constructor
     * @param context
     * @param attrs
     */
    public PrivaTraNumberPad(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Mandatory default constructor
     * @param context
     * @param attrs
     * @param defStyle
     */
    public PrivaTraNumberPad(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setNumberOfCodePoints(BCNumberPadPinLength count) {
        // Selects how many PIN digits the pad collects; see BCNumberPadPinLength.
        super.setNumberOfCodePoints(count);
    }

    @Override
    public void setNumberPadCallback(BCNumberPadCallback callback) {
        // Receives the PIN bytes and button events; set it before asking for a PIN so entries are
        // delivered.
        super.setNumberPadCallback(callback);
    }

    /**
     * Call to display UI for asking the user for a new PIN
     */
    @Override
    public void setupPin() {
        super.setupPin();
    }

    /**
     * Call to asks the user for his behavior after the user has entered too many wrong PIN attempts
     */
    @Override
    public void showWrongPin() {
        super.showWrongPin();
    }

    /**
     * Call to display UI for asking the user for his existing PIN
     */
    @Override
    public void enterPin(BCNumberPadEnterPinMode mode) {
        // The mode selects which prompt variant the pad shows for the existing PIN.
        super.enterPin(mode);
    }

    /**
     * Call to show the button allowing fingerprint or biometrics authentication in the ENTER_PIN state
     */
    @Override
    public void showFingerprintButton(boolean showFingerPrintButton) {
        super.showFingerprintButton(showFingerPrintButton);
    }

    @Override
    public void setTermsVisible(boolean visible) {
        super.setTermsVisible(visible);
    }

    /**
     * the available number of enter PIN scenarios
     */
    public enum BCNumberPadEnterPinMode {
        ENTER_PIN_MODE_OLD,
        ENTER_PIN_MODE_CURRENT,
        ENTER_PIN_MODE_WRONG,
        /**
         * Separate modes for the second-to-last and last attempt let the prompt warn before the
         * limit is reached.
         */
        ENTER_PIN_MODE_WRONG_PENULTIMATE_TRY,
        ENTER_PIN_MODE_WRONG_LAST_TRY,
        ENTER_PIN_MODE_BARCODE_EXPIRED
    }

    /**
     * the available number of code points allowed
     */
    public enum BCNumberPadPinLength {
        /**
         * The constructor argument is the digit count returned by getValue.
         */
        DIGITS_4(4),
        DIGITS_6(6);

        /**
         * Public and non-final, so it can be reassigned for every user of the constant; getValue
         * returns the same field.
         */
        public int length;

        BCNumberPadPinLength(int length) {
            this.length = length;
        }

        public int getValue() {
            return length;
        }
    }

    /**
     * the callback interface to listen to number pad events
     */
    public interface BCNumberPadCallback {

        /**
         * to be called when the view has [re]entered the PIN
         * @param pin the entered PIN
         */
        void onEnteredPin(byte[] pin);

        /**
         * to be called when the view has entered a new PIN
         * @param pin the entered PIN
         */
        void onSetupPin(byte[] pin);

        /**
         * to be called when the user clicks the fingerprint button
         */
        void onFingerprintClicked();

        /**
         * to be called when the user click the "Show Terms" button
         */
        void onShowTermsClicked();

        /**
         * Receives a link the pad wants opened; how it is opened is left to the implementer.
         */
        void showUrl(String url);
    }
}
