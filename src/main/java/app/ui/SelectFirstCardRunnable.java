/*
 * Runnable that selects the first card of a list on the payment screen.
 */
package app.ui;

import at.privatra.sdk.ui.BCCardImpl;
import at.privatra.sdk.ui.BCPaymentScreen;

import java.util.List;

public class SelectFirstCardRunnable implements Runnable {
    public final BCPaymentScreen screen;
    public final List cards;

    public SelectFirstCardRunnable(BCPaymentScreen screen, List cards) {
        this.screen = screen;

        this.cards = cards;
    }

    @Override
    public void run() {
        // The list must be non-empty, or get(0) throws, and its first element must be a
        // BCCardImpl.
        BCCardImpl firstCard = (BCCardImpl) cards.get(0);
        screen.onSelectedCard(firstCard);
    }
}
