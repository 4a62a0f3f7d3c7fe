/*
 * Forwards a click on a text link in the number pad to the pad's callback as a request to show the
 * terms. The link text and the view are not used.
 */
package app.ui;

import android.view.View;

import at.privatra.sdk.ui.BCUtilText;
import at.privatra.sdk.ui.PrivaTraNumberPad;
import at.privatra.sdk.ui.PrivaTraNumberPadImpl;

public class TermsLinkClickListener implements BCUtilText.BCTextLinkClickListener {
    public final PrivaTraNumberPadImpl numberPad;

    public TermsLinkClickListener(PrivaTraNumberPadImpl numberPad) {
        this.numberPad = numberPad;
    }

    @Override // at.privatra.sdk.ui.BCUtilText.BCTextLinkClickListener
    public void onTextLinkClicked(View widget, String linkText) {
        PrivaTraNumberPad.BCNumberPadCallback callback = this.numberPad.callback;
        // With no callback set, the click is dropped.
        if (callback != null) {
            callback.onShowTermsClicked();
        }
    }
}
