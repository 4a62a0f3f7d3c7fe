/*
 * Adapts a raw token-manager callback for BCUtilTokenHandler.requestPortalUrlForCard: errors pass
 * through unchanged, and results are cast to String before being forwarded.
 */
package at.privatra.sdk.ui;

import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;

public class UrlResultCallback implements BCTokenManager.BCTokenResultCallback {

    public final BCTokenManager.BCTokenResultCallback callback;

    public UrlResultCallback(BCTokenManager.BCTokenResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(BCTokenException error) {
        callback.onError(error);
    }

    @Override
    public void onResult(Object payload) {
        // A non-null payload that is not a String throws ClassCastException here.
        String url = (String) payload;
        callback.onResult(url);
    }
}
