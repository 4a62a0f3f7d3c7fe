package app.ui;

import at.privatra.sdk.token.BCCardMenu;
import at.privatra.sdk.ui.BCPaymentScreen;

/**
 * Applies a loaded card menu after the progress indicator has been hidden.
 */
public class CardMenuRunnable implements Runnable {
    public final BCPaymentScreen.CardMenuCallback callback;
    public final BCCardMenu menu;

    public CardMenuRunnable(BCPaymentScreen.CardMenuCallback callback, BCCardMenu menu) {
        this.callback = callback;
        this.menu = menu;
    }

    @Override
    public void run() {
        this.callback.screen.showProgress(false);
        String url = this.callback.card != null ? this.callback.card.getLogoHeaderUrl() : null;
        // The card's logo header URL is used as the menu icon when both the menu and its card
        // section exist.
        if (!(this.menu == null || this.menu.getCardSection() == null || url == null)) {
            this.menu.getCardSection().setIconUrl(url);
        }
        // The screen's own listener shows the menu when the menu is null or the repository does
        // not handle it.
        if (this.menu == null || !this.callback.screen.getRepository().notifyShowCardMenu(this.menu, this.callback.menuTag)) {
            this.callback.screen.cardsViewListener.showCardMenu(this.menu, this.callback.menuTag);
        }
    }
}
