package callback;

import at.privatra.sdk.token.BCTokenException;

/**
 * What a token SDK request reports back to the app's view models: its result or the SDK's error.
 */
public interface TokenCallback<T> {

    void onResult(T result);

    /**
     * Errors arrive through this callback as the SDK's exception type.
     */
    void onError(BCTokenException exception);
}
