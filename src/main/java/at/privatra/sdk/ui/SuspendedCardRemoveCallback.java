/*
 * Handles the result of deleting a suspended card after the dialog is confirmed, the same way as a
 * regular card removal: errors are shown through the screen.
 */
package at.privatra.sdk.ui;

import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;

public class SuspendedCardRemoveCallback implements BCTokenManager.BCTokenResultCallback {

    public final SuspendedCardRemoveListener listener;

    public SuspendedCardRemoveCallback(SuspendedCardRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(BCTokenException t) {
        listener.screen.onCardPortalMenuClickError(t);
    }

    @Override
    public void onResult(Object result) {
        if ((Boolean) result) {
            // A false result, or a card the adapter does not hold, leaves the pager unchanged.
            if (listener.screen.cardsAdapter.removeCard(listener.card)) {
                listener.screen.cardsAdapter.notifyDataSetChanged();
            }
        }
    }
}
