/*
 * Routes a card fragment's overlay actions to its menu click listener. A deep link asks to remove
 * the card, an internal URL continues onboarding, and external URLs are ignored. The link and URL
 * strings themselves are not used.
 */
package app.ui;

import at.privatra.sdk.ui.BCFragmentCard;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

public class CardOverlayCallback implements BCUICardOverlay.BCUICardOverlayCallback {
    public final BCFragmentCard card;

    public CardOverlayCallback(BCFragmentCard card) {
        this.card = card;
    }

    @Override // at.privatra.sdk.ui.features.cards.BCUICardOverlay.BCUICardOverlayCallback
    public void onOpenDeepLink(String deeplink) {
        // Without a cardImpl there is no BCCard to pass, so nothing happens.
        if (this.card.cardImpl != null) {
            this.card.menuClickListener.onRemoveCardClicked(this.card.cardImpl.getBCCard());
        }
    }

    @Override // at.privatra.sdk.ui.features.cards.BCUICardOverlay.BCUICardOverlayCallback
    public void onOpenUrlInternal(String url) {
        // As in the deep link path, a card with no cardImpl does not continue onboarding.
        if (this.card.cardImpl != null) {
            this.card.menuClickListener.onCardContinueOnboarding(this.card.cardImpl.getBCCard());
        }
    }

    @Override // at.privatra.sdk.ui.features.cards.BCUICardOverlay.BCUICardOverlayCallback
    public void onOpenUrlExternal(String url) {
    }
}
