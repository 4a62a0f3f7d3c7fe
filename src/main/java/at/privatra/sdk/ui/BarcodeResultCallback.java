/*
 * Adapts a raw token-manager callback for BCUtilTokenHandler.requestBarcodeForCard: errors pass
 * through unchanged, and results are cast to BCBarcode before being forwarded.
 */
package at.privatra.sdk.ui;

import at.privatra.sdk.token.BCBarcode;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;

public class BarcodeResultCallback implements BCTokenManager.BCTokenResultCallback {

    public final BCTokenManager.BCTokenResultCallback callback;

    public BarcodeResultCallback(BCTokenManager.BCTokenResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(BCTokenException error) {
        callback.onError(error);
    }

    @Override
    public void onResult(Object payload) {
        // A non-null payload of any other type throws ClassCastException here.
        BCBarcode barcode = (BCBarcode) payload;
        callback.onResult(barcode);
    }
}
