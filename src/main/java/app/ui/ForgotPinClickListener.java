/*
 * On click, asks the number pad's callback to show the forgot-PIN URL read from string resources;
 * nothing happens when no callback is set.
 */
package app.ui;

import android.view.View;

import at.privatra.sdk.ui.PrivaTraNumberPadImpl;
import at.privatra.sdk.ui.R;

public class ForgotPinClickListener implements View.OnClickListener {
    public final PrivaTraNumberPadImpl impl;

    public ForgotPinClickListener(final PrivaTraNumberPadImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onClick(final View v) {
        if (impl.callback != null) {
            impl.callback.showUrl(impl.context.getString(R.string.privatra_sdk_ui_numberpad_forgot_pin_url));
        }
    }
}
