/*
 * Dialog click listener that asks the token handler to delete a suspended card by its reference.
 */
package at.privatra.sdk.ui;

import android.content.DialogInterface;

import at.privatra.sdk.token.BCCard;

public class SuspendedCardRemoveListener implements DialogInterface.OnClickListener {

    public final BCCard card;
    public final BCPaymentScreen screen;

    public SuspendedCardRemoveListener(BCPaymentScreen screen, BCCard card) {
        this.screen = screen;
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The callback reads the card and screen back from this listener.
        BCUtilTokenHandler.getInstance().removeCard(card.getReference(), new SuspendedCardRemoveCallback(this));
    }
}
