/*
 * Toggles the PIN length between 4 and 6 digits. The button label always names the length the next
 * click will switch to.
 */
package app.ui;

import android.view.View;

import at.privatra.sdk.ui.PrivaTraNumberPad;
import at.privatra.sdk.ui.PrivaTraNumberPadImpl;
import at.privatra.sdk.ui.R;

public class PinLengthToggleListener implements View.OnClickListener {
    public final PrivaTraNumberPadImpl impl;

    public PinLengthToggleListener(final PrivaTraNumberPadImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onClick(final View v) {
        // A label reading the 4-digit text switches to 4 digits and relabels the button 6; any
        // other label switches to 6 and relabels it 4.
        if (impl.digitsButton.getText().equals(impl.context.getString(R.string.privatra_sdk_ui_numberpad_digits_4))) {
            impl.setNumberOfCodePoints(PrivaTraNumberPad.BCNumberPadPinLength.DIGITS_4);
            impl.digitsButton.setText(impl.context.getString(R.string.privatra_sdk_ui_numberpad_digits_6));
        } else {
            impl.setNumberOfCodePoints(PrivaTraNumberPad.BCNumberPadPinLength.DIGITS_6);
            impl.digitsButton.setText(impl.context.getString(R.string.privatra_sdk_ui_numberpad_digits_4));
        }
        // Resetting discards digits entered under the old length.
        impl.resetPin();
    }
}
