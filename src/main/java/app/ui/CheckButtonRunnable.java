/*
 * Selects the button0 option of the card's tipping segment group each time it runs.
 */
package app.ui;

import at.privatra.sdk.ui.BCFragmentCard;
import at.privatra.sdk.ui.R;

public class CheckButtonRunnable implements Runnable {
    public final BCFragmentCard card;

    public CheckButtonRunnable(final BCFragmentCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        card.tippingSegments.check(R.id.button0);
    }
}
