/*
 * Applies a fresh card list to the payment screen. It wraps the list, sorts it by timestamp, hands
 * it to the pager adapter and refreshes the adapter. Once the screen is initialized, it also
 * chooses which page to show. It runs through the screen's handler after TokenResultCallback
 * receives a result.
 */
package app.ui;

import at.privatra.sdk.ui.BCCardFragmentPagerAdapter;
import at.privatra.sdk.ui.BCPaymentScreen;
import at.privatra.sdk.ui.BCUtilTokenHandler;

import java.util.Collections;
import java.util.List;

public class CardListUpdater2 implements Runnable {
    public final TokenResultCallback tokenCallback;
    public final List cards;

    public CardListUpdater2(TokenResultCallback tokenResultCallback, List cards) {
        this.tokenCallback = tokenResultCallback;
        this.cards = cards;
    }

    @Override
    public void run() {
        BCPaymentScreen paymentScreen = this.tokenCallback.screen;
        BCCardFragmentPagerAdapter cardsAdapter = paymentScreen.cardsAdapter;
        List cards2 = paymentScreen.wrapCards(cards);
        // Sorts ascending by timestamp, so the oldest card gets page 0.
        Collections.sort(cards2, new TimeStampComparator());
        cardsAdapter.updateCards(cards2);

        this.tokenCallback.screen.cardsAdapter.notifyDataSetChanged();

        // Before initialization, only the adapter data changes; tab visibility and page selection
        // are left for the screen to handle.
        if (paymentScreen.initialized) {
            paymentScreen.updateTabLayoutVisibility();
            int onboardingCardIndex = tokenCallback.screen.cardsAdapter.getOnboardingCardPosition();
            // An onboarding card takes priority; a position of -1 means none exists, so the last
            // stored card index is used instead.
            if (onboardingCardIndex >= 0) {
                tokenCallback.screen.selectCardPage(onboardingCardIndex);
            } else {
                tokenCallback.screen.selectCardPage(BCUtilTokenHandler.getInstance().getLastCardIndex());
            }
        }
        // Receives the original unsorted list, and is called whether or not the screen is
        // initialized.
        tokenCallback.screen.showHintOverlay(this.cards);
    }
}
