/*
 * Adapts a raw token-manager callback for BCUtilTokenHandler.getCards: errors pass straight
 * through, and results are cast to List before being forwarded.
 */
package at.privatra.sdk.ui;

import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;

import java.util.List;

public class CardListResultCallback implements BCTokenManager.BCTokenResultCallback {

    public final BCTokenManager.BCTokenResultCallback callback;

    public CardListResultCallback(BCTokenManager.BCTokenResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(BCTokenException error) {
        callback.onError(error);
    }

    @Override
    public void onResult(Object payload) {
        // The cast only checks that the payload is a List, not that its elements are BCCard.
        List cards = (List) payload;
        callback.onResult(cards);
    }
}
