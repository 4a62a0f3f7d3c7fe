/*
 * Forwards a fingerprint-button click to the number pad's callback; with no callback set, the
 * click is ignored.
 */
package app.ui;

import android.view.View;

import at.privatra.sdk.ui.PrivaTraNumberPadImpl;

public class FingerprintClickListener implements View.OnClickListener {
    public final PrivaTraNumberPadImpl impl;

    public FingerprintClickListener(final PrivaTraNumberPadImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onClick(final View v) {
        if (impl.callback != null) {
            impl.callback.onFingerprintClicked();
        }
    }
}
