/*
 * Runnable that calls goBack on the given PWA web view when it runs.
 */
package app.ui;

import at.privatra.sdk.ui.BCWidgetWebViewPWA;

public class GoBackRunnable implements Runnable{
    public final BCWidgetWebViewPWA webView;

    public GoBackRunnable(BCWidgetWebViewPWA webView) {

        this.webView = webView;
    }

    @Override
    public void run() {
        this.webView.goBack();
    }
}
