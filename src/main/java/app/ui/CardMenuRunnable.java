/*
 * Shows a card's menu on the payment screen once the menu has loaded. Progress is hidden first,
 * and the card's logo header URL becomes the menu's card section icon. The repository gets the
 * first chance to show the menu, and the screen's cards view listener shows it otherwise.
 */
package app.ui;

import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCCardMenu;
import at.privatra.sdk.ui.BCPaymentScreen;

public class CardMenuRunnable implements Runnable {
    public final BCPaymentScreen screen;
    public final BCCard card;
    public final String menuTag;
    public final BCCardMenu menu;

    /**
     * The menu tag is the card's id (null for no card), as the card menu request used it.
     */
    public CardMenuRunnable(BCPaymentScreen screen, BCCard card, BCCardMenu menu) {
        this.screen = screen;
        this.card = card;
        this.menuTag = card == null ? null : card.getId();
        this.menu = menu;
    }

    @Override
    public void run() {
        this.screen.showProgress(false);
        String url = this.card != null ? this.card.getLogoHeaderUrl() : null;
        // The icon is set only when the menu, its card section and the URL are all present.
        if (!(this.menu == null || this.menu.getCardSection() == null || url == null)) {
            this.menu.getCardSection().setIconUrl(url);
        }
        // A null menu skips the repository and goes straight to the listener, which then receives
        // null.
        if (this.menu == null || !this.screen.getRepository().notifyShowCardMenu(this.menu, this.menuTag)) {
            this.screen.bcUICardsViewListener.showCardMenu(this.menu, this.menuTag);
        }
    }
}
