/*
 * Once the page is ready, calls the page's can_pay script with the current canPay flag, then
 * resets the flag. For example, true gives javascript:can_pay("true");.
 */
package app.ui;

import app.util.StringHelper;

import at.privatra.sdk.ui.BCWidgetWebViewPWA;

public class PayWebViewRunnable implements Runnable {
    public final BCWidgetWebViewPWA webView;

    public PayWebViewRunnable(final BCWidgetWebViewPWA webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        if (webView.pageReady) {
            webView.loadUrl(StringHelper.stringToBuilder("javascript:can_pay(\"").append(webView.canPay).append("\");").toString());
            webView.canPay = false;
        }
    }
}
