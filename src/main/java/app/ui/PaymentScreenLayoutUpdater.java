/*
 * Deferred refresh of the payment screen's web view and toolbar, which does nothing once the
 * screen is detached or has no activity. Otherwise it marks a scroll to top as pending, makes the
 * web view as tall as the display and updates the toolbar's title and icons.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import at.privatra.sdk.core.BCDisplayUtil;
import at.privatra.sdk.ui.BCPaymentScreen;
import at.privatra.sdk.ui.R;

public class PaymentScreenLayoutUpdater implements Runnable {
    public final BCPaymentScreen screen;

    public PaymentScreenLayoutUpdater(BCPaymentScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (!this.screen.isAdded() || this.screen.getActivity() == null) {
            return;
        }
        this.screen.scrollToTopPending = true;
        this.screen.webView.getLayoutParams().height = BCDisplayUtil.getDisplayHeight(this.screen.getActivity());
        Drawable closeIcon = ContextCompat.getDrawable(this.screen.getActivity(), R.drawable.privatra_sdk_ui_ic_toolbar_arrow_back);
        // The barcode icon appears only when the web view has history to go back to; otherwise the
        // toolbar gets null for it.
        Drawable showQrIcon = this.screen.webView.canGoBack() ? ContextCompat.getDrawable(this.screen.getActivity(), R.drawable.privatra_sdk_ui_ic_barcode) : null;
        this.screen.webViewNavigation.updateToolbar(this.screen.webView.getTitle(), closeIcon, showQrIcon);
    }
}
