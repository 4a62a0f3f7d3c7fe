/*
 * Deferred hide of a card's overlay, skipped when the fragment is detached or its activity is no
 * longer active.
 */
package app.ui;

import at.privatra.sdk.ui.BCFragmentCard;

public class OverlayHider implements Runnable {
    public final BCFragmentCard card;

    public OverlayHider(BCFragmentCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        if (this.card.isAdded() && this.card.isActivityActive()) {
            this.card.overlayView.hide();
        }
    }
}
