/*
 * Adapts a raw token-manager callback for BCUtilTokenHandler.getCardDetail: errors pass straight
 * through, and results are cast to BCCard before being forwarded.
 */
package at.privatra.sdk.ui;

import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;

public class CardResultCallback implements BCTokenManager.BCTokenResultCallback {

    public final BCTokenManager.BCTokenResultCallback callback;

    public CardResultCallback(BCTokenManager.BCTokenResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(BCTokenException error) {
        callback.onError(error);
    }

    @Override
    public void onResult(Object payload) {
        // A non-null payload of another type throws ClassCastException before the wrapped callback
        // is reached.
        BCCard card = (BCCard) payload;
        callback.onResult(card);
    }
}
