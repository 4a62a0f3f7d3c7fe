/*
 * Adapts an SDK result callback to a TokenCallback, forwarding errors unchanged but reporting a
 * false result as null.
 */
package token;

import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;

import callback.TokenCallback;

public class FalseAsNullCallback implements BCTokenManager.BCTokenResultCallback {
    public final TokenCallback callback;

    public FalseAsNullCallback(TokenSession tokenSession, TokenCallback tokenCallback) {
        this.callback = tokenCallback;
    }

    @Override
    public void onError(BCTokenException bCTokenException) {
        this.callback.onError(bCTokenException);
    }

    @Override
    public void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        // Unboxing makes a null result throw NullPointerException; true is forwarded as true,
        // false becomes null.
        if (bool) {
            this.callback.onResult(bool);
        } else {
            this.callback.onResult(null);
        }
    }
}
