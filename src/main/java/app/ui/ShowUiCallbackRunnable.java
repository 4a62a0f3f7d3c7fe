/*
 * Sets the token text on the barcode view and then notifies the callback of completion. This order
 * means the text is already set when completion is reported.
 */
package app.ui;

import at.privatra.sdk.ui.BCUIBarcodeView;
import at.privatra.sdk.ui.PrivaTraBox;

public class ShowUiCallbackRunnable implements Runnable {
    public final BCUIBarcodeView owner;
    public final String text;
    public final PrivaTraBox.BCUICallback callback;

    public ShowUiCallbackRunnable(final BCUIBarcodeView owner, final String text, final PrivaTraBox.BCUICallback callback) {
        this.owner = owner;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void run() {
        BCUIBarcodeView.setTokenText(owner, text);
        BCUIBarcodeView.notifyCompleted(owner, callback);
    }
}
