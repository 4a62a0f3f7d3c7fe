package at.privatra.sdk.ui;

import android.content.DialogInterface;

import at.privatra.sdk.token.BCCard;

/**
 * Asks the token handler to remove the card once the dialog is confirmed.
 */
public class CardRemoveListener implements DialogInterface.OnClickListener {

    public final BCCard card;
    public final BCPaymentScreen screen;

    public CardRemoveListener(BCPaymentScreen screen, BCCard card) {
        this.screen = screen;
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The card is removed using its reference; the result goes to CardRemoveCallback.
        BCUtilTokenHandler.getInstance().removeCard(card.getReference(), new CardRemoveCallback(this));
    }
}
