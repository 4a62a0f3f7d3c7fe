/*
 * Handles the token manager's result: it treats the result as the card list, loads the bottom
 * sheet, then queues the list update on the screen's handler.
 */
package app.ui;

import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.ui.BCPaymentScreen;

import java.util.List;

public class TokenResultCallback implements BCTokenManager.BCTokenResultCallback {
    public final BCPaymentScreen screen;

    public TokenResultCallback(BCPaymentScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object result) {
        final List cards = (List) result;
        // Runs on the callback's thread, before the card list update that is posted below.
        screen.loadBottomSheetUrl();
        // Posting defers the adapter changes to the handler's thread.
        screen.handler.post(new CardListUpdater2(this, cards));
    }

    @Override
    public void onError(BCTokenException e) {

    }
}
