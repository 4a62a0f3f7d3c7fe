/*
 * Re-enables a card's image button and, when the card holds a BCCard, tints its icon blue. It is a
 * Runnable, so the update can be deferred.
 */
package app.ui;

import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import at.privatra.sdk.ui.BCFragmentCard;
import at.privatra.sdk.ui.R;

public class CardButtonUpdater implements Runnable {
    public final ImageButton button;
    public final BCFragmentCard card;

    public CardButtonUpdater(BCFragmentCard card, ImageButton button) {

        this.card = card;
        this.button = button;
    }

    @Override
    public void run() {
        // Guards against a detached fragment, where requireContext would throw
        // IllegalStateException.
        if (this.card.isAdded()) {
            button.setActivated(true);
            button.setClickable(true);

            // The tint needs both a BCCard and a drawable on the button; otherwise the button is
            // only enabled and keeps its current colour.
            if (this.card.cardImpl.getBCCard() != null) {
                if (button.getDrawable() != null) {
                    button.setColorFilter(ContextCompat.getColor(this.card.requireContext(), R.color.blue_code_blue));
                }
            }
        }
    }
}
