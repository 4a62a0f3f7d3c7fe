/*
 * Forwards a click on a card fragment's view to that fragment's menu listener as an add-card
 * request, without acting on the clicked view itself.
 */
package app.ui;

import android.view.View;

import at.privatra.sdk.ui.BCFragmentCard;

public class AddCardClickListener implements View.OnClickListener {
    public final BCFragmentCard card;

    /**
     * Keeps the card so its menuClickListener is read at click time rather than captured here.
     */
    public AddCardClickListener(BCFragmentCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        card.menuClickListener.onAddCardClicked();
    }
}
