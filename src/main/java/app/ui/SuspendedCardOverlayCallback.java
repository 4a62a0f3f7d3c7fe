/*
 * Routes a suspended card's overlay actions to the card fragment's menu click listener. A deep
 * link asks to remove the suspended card, an internal URL reports a click on it, and external URLs
 * are ignored.
 */
package app.ui;

import at.privatra.sdk.ui.BCFragmentCard;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

public class SuspendedCardOverlayCallback implements BCUICardOverlay.BCUICardOverlayCallback {
    public final BCFragmentCard card;

    public SuspendedCardOverlayCallback(BCFragmentCard card) {
        this.card = card;
    }

    @Override // at.privatra.sdk.ui.features.cards.BCUICardOverlay.BCUICardOverlayCallback
    public void onOpenDeepLink(String deeplink) {
        // Removal needs the BCCard, so it is skipped without a cardImpl; the click report below
        // needs no card and always goes through.
        if (this.card.cardImpl != null) {
            this.card.menuClickListener.onRemoveSuspendedCardClicked(this.card.cardImpl.getBCCard());
        }
    }

    @Override // at.privatra.sdk.ui.features.cards.BCUICardOverlay.BCUICardOverlayCallback
    public void onOpenUrlInternal(String url) {
        this.card.menuClickListener.onSuspendedCardClicked();
    }

    @Override // at.privatra.sdk.ui.features.cards.BCUICardOverlay.BCUICardOverlayCallback
    public void onOpenUrlExternal(String url) {
    }
}
