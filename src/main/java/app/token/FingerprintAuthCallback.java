package app.token;

import android.hardware.fingerprint.FingerprintManager;

import at.privatra.sdk.token.BCTokenFingerprintException;
import at.privatra.sdk.token.BCTokenFingerprintManager;

/**
 * Class used as callback for the fingerprintManager in {@link BCTokenFingerprintManager}.
 */
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    /**
     * Reference to the fingerprintManager.
     */
    public final BCTokenFingerprintManager manager;

    /**
     * Constructor of the class, Used for handling the callbacks from the {@link FingerprintManager}.
     */
    public FingerprintAuthCallback(BCTokenFingerprintManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errorString) {
        // Clearing the pending authentication first means the manager no longer sees an active
        // fingerprint session, whether or not a callback follows.
        manager.cancellationSignal = null;
        // no error callback once the authentication has been canceled
        if (!manager.cancelled && manager.callback != null) manager.callback.onError(new BCTokenFingerprintException(errorCode, errorString.toString()));
    }

    @Override
    public void onAuthenticationFailed() {
        // A failed match is not terminal; the callback receives null in place of a help message,
        // and the authentication stays active.
        if (manager.callback != null) manager.callback.onFailed(null);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help hints reuse onFailed with the hint text, so callers tell hints from plain failures
        // only by a non-null message.
        if (manager.callback != null) manager.callback.onFailed(helpString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        manager.cancellationSignal = null;
        // The authentication data is built by the manager, not taken from the platform result.
        if (manager.callback != null) manager.callback.onAuthenticated(BCTokenFingerprintManager.decryptStoredFingerprint(manager));
    }

}
