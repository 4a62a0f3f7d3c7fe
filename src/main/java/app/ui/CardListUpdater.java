/*
 * Refreshes the payment screen's card pager from a new card list. The cards are wrapped and sorted
 * with TimeStampComparator; when the adapter reports a change, the pager is redrawn and the last
 * card is selected. The tab layout visibility is updated either way.
 */
package app.ui;

import at.privatra.sdk.ui.BCCardFragmentPagerAdapter;
import at.privatra.sdk.ui.BCPaymentScreen;

import java.util.Collections;
import java.util.List;

public class CardListUpdater implements Runnable {
    public final BCPaymentScreen screen;
    public final List cards;

    public CardListUpdater(BCPaymentScreen screen, List cards) {
        this.screen = screen;
        this.cards = cards;
    }

    @Override
    public void run() {
        BCCardFragmentPagerAdapter cardsAdapter = this.screen.cardsAdapter;
        List wrappedItems = this.screen.wrapCards(this.cards);
        Collections.sort(wrappedItems, new TimeStampComparator());
        int firstCardIndex = 0;
        if (cardsAdapter.updateCards(wrappedItems)) {
            this.screen.cardsAdapter.notifyDataSetChanged();
            // This picks the last index: 3 cards give index 2, and an empty list keeps index 0.
            if (this.cards.size() - 1 >= 0) {
                firstCardIndex = this.cards.size() - 1;
            }
            // Page selection and card meta use the same index.
            this.screen.selectCardPage(firstCardIndex);
            this.screen.applyCardMeta(firstCardIndex);
        }
        this.screen.updateTabLayoutVisibility();
    }
}
