/*
 * Adapts an SDK token result callback to a TokenCallback, forwarding errors unchanged and passing
 * results on as Boolean.
 */
package token;

import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;

import callback.TokenCallback;

public class BooleanTokenCallback implements BCTokenManager.BCTokenResultCallback {
    public final TokenCallback callback;

    public BooleanTokenCallback(TokenSession tokenSession, TokenCallback tokenCallback) {
        this.callback = tokenCallback;
    }

    @Override
    public void onError(BCTokenException bCTokenException) {
        this.callback.onError(bCTokenException);
    }

    @Override
    public void onResult(Object obj) {
        // A non-Boolean result throws ClassCastException here; null is passed through as null.
        this.callback.onResult((Boolean) obj);
    }
}
