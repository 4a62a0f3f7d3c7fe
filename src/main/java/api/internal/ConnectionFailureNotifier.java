/*
 * A Runnable that, when run, hands a ConnectionResult built with code 4 to the SignInClient's
 * result handler, cast to ApiManager.SignInHandler.
 */
package api.internal;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureNotifier implements Runnable {
    public final SignInClient client;

    public ConnectionFailureNotifier(SignInClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        ((ApiManager.SignInHandler) client.resultHandler).onSignInFailed(new ConnectionResult(4));
    }
}
