package app.token;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import at.privatra.sdk.token.BCTokenFingerprintException;
import at.privatra.sdk.token.BCTokenFingerprintManager;

/**
 * Class used as callback for the biometric prompt in {@link BCTokenFingerprintManager}.
 */
public class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    /**
     * Reference to the fingerprintManager.
     */
    public final BCTokenFingerprintManager manager;

    /**
     * Constructor of the class, Used for handling the callbacks from the {@link BiometricPrompt}.
     */
    public BiometricAuthCallback(BCTokenFingerprintManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errorString) {
        super.onAuthenticationError(errorCode, errorString);

        // The negative button counts as a user cancel: the flag is set before the error check
        // below, so no onError is sent for it.
        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            if (manager.biometricPrompt != null) {
                manager.cancelled = true;
                manager.biometricPrompt.cancelAuthentication();
            }
        }

        // The prompt reference is dropped on every error, so a later authentication has to create
        // a new prompt.
        manager.biometricPrompt = null;
        // no error callback once the authentication has been canceled
        if (!manager.cancelled && manager.callback != null) manager.callback.onError(new BCTokenFingerprintException(errorCode, errorString.toString()));
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        // A failed attempt leaves the prompt running; null marks it as a plain failure, not a help
        // hint.
        if (manager.callback != null) manager.callback.onFailed(null);
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // The prompt is cleared before the callback so that a callback starting a new
        // authentication does not find a stale prompt.
        manager.biometricPrompt = null;
        if (manager.callback != null) manager.callback.onAuthenticated(BCTokenFingerprintManager.decryptStoredFingerprint(manager));
    }

}
