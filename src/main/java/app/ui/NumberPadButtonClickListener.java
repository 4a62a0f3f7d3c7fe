/*
 * Handles a digit press on the PIN pad. It records the digit, and once the entry reaches the
 * configured PIN length, it acts on the pad's state. Setup stores the PIN and asks for
 * confirmation. Confirmation either reports the new PIN or restarts setup, and plain entry hands
 * the PIN to the callback. The delete button is refreshed after every press.
 */
package app.ui;

import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.widget.TextViewCompat;

import at.privatra.sdk.ui.BCUtilText;
import at.privatra.sdk.ui.PrivaTraNumberPadImpl;
import at.privatra.sdk.ui.R;

import java.util.Arrays;

public class NumberPadButtonClickListener implements View.OnClickListener {
    public final PrivaTraNumberPadImpl impl;
    public final PrivaTraNumberPadImpl.BCNumberPadButtonType type;

    public NumberPadButtonClickListener(final PrivaTraNumberPadImpl impl, final PrivaTraNumberPadImpl.BCNumberPadButtonType type) {
        this.impl = impl;
        this.type = type;
    }

    @Override
    public void onClick(final View v) {
        // Buttons without a value are ignored. A digit is recorded only when addBubble reports
        // success, so the list grows only alongside a new bubble.
        if (type.getValue() != null && impl.bubblesView.addBubble()) {
            impl.enteredPin.add(type.getValue().getBytes());
            // Equality is tested, so with a 4-digit length the fourth accepted digit triggers the
            // branch below.
            if (impl.enteredPin.size() == impl.pinLength.getValue()) {
                // by state ordinal: first entry of a new PIN, its confirmation, entry of an existing PIN
                switch (impl.state.ordinal()) {
                    // Reordering BCNumberPadState constants would change which branch runs.
                    case 0:
                        impl.pin = impl.convertPin(impl.enteredPin);
                        impl.state = PrivaTraNumberPadImpl.BCNumberPadState.CONFIRM;
                        impl.updateState();
                        impl.resetPin();
                        impl.showCurrentState();
                        break;
                    case 1:
                        boolean pinEntryDone = true;
                        // Arrays.equals compares content. A mismatch returns to SETUP, drops the
                        // stored PIN, shows the red wrong-PIN title and posts NumberPadRunnable
                        // after 2000 ms.
                        if (!Arrays.equals(impl.convertPin(impl.enteredPin), impl.pin)) {
                            impl.state = PrivaTraNumberPadImpl.BCNumberPadState.SETUP;
                            impl.updateState();
                            impl.pin = null;
                            impl.resetPin();
                            TextViewCompat.setTextAppearance(impl.titleText, R.style.TextAppearance_Privatra_SDK_UI_Medium_18_Red);
                            impl.titleText.setText(R.string.privatra_sdk_ui_numberpad_enter_pin_wrong);
                            impl.titleDescriptionText.setVisibility(View.VISIBLE);
                            impl.mUiHandler.postDelayed(new NumberPadRunnable(impl), 2000);
                            pinEntryDone = false;
                        }

                        if (pinEntryDone) {
                            impl.pin = null;
                            // LinkMovementMethod lets the HTML links set below respond to taps.
                            impl.termsText.setMovementMethod(LinkMovementMethod.getInstance());
                            BCUtilText.setTextViewHTML(impl.termsText, impl.context.getText(R.string.privatra_sdk_ui_numberpad_terms_post_setup), new TermsLinkClickListener(impl));
                            if (impl.callback != null) {
                                impl.callback.onSetupPin(impl.convertPin(impl.enteredPin));
                            }
                        }
                        break;
                    case 2:
                        if (impl.callback != null) {
                            impl.callback.onEnteredPin(impl.convertPin(impl.enteredPin));
                        }
                        break;
                }
            }
        }
        PrivaTraNumberPadImpl.updateDeleteButtonOf(impl);
    }
}
