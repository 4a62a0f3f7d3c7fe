/*
 * Receives the outcome of a card removal started from the confirmation dialog; an error goes to
 * the payment screen's error display, and a true result removes the card from the pager adapter.
 */
package at.privatra.sdk.ui;

import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;

/**
 * Removes the card from the payment screen once its removal was confirmed.
 */
public class CardRemoveCallback implements BCTokenManager.BCTokenResultCallback {

    public final CardRemoveListener listener;

    public CardRemoveCallback(CardRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(BCTokenException t) {
        listener.screen.onCardPortalMenuClickError(t);
    }

    @Override
    public void onResult(Object result) {
        if ((Boolean) result) {
            // The pager is refreshed only when the adapter reports that it held the card.
            if (listener.screen.cardsAdapter.removeCard(listener.card)) {
                listener.screen.cardsAdapter.notifyDataSetChanged();
            }
        }
    }
}
