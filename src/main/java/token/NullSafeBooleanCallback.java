/*
 * Adapts an SDK result callback to a TokenCallback whose target may be null, in which case both
 * errors and results are dropped without effect.
 */
package token;

import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;

import callback.TokenCallback;

public class NullSafeBooleanCallback implements BCTokenManager.BCTokenResultCallback {
    public final TokenCallback callback;

    public NullSafeBooleanCallback(TokenSession tokenSession, TokenCallback tokenCallback) {
        this.callback = tokenCallback;
    }

    @Override
    public void onError(BCTokenException bCTokenException) {
        // Read into a local once, so the null check and the call use the same reference.
        TokenCallback tokenCallback = this.callback;
        if (tokenCallback != null) {
            tokenCallback.onError(bCTokenException);
        }
    }

    @Override
    public void onResult(Object obj) {
        TokenCallback tokenCallback = this.callback;
        if (tokenCallback != null) {
            tokenCallback.onResult((Boolean) obj);
        }
    }
}
