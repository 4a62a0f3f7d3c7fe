/*
 * Sets the payment screen's bottom sheet peek height from the space under the cards tab layout.
 * The same value becomes the minimum height of the sheet container and the web view, and then the
 * sheet height is resynced.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import at.privatra.sdk.core.BCDisplayUtil;
import at.privatra.sdk.ui.BCPaymentScreen;

public class PeekHeightUpdater implements Runnable {
    public final BCPaymentScreen screen;
    public final View view;

    public PeekHeightUpdater(BCPaymentScreen screen, View view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void run() {
        // Index 1 of the location is the tab layout's top offset inside the given view.
        int[] locationInViewGroup = BCDisplayUtil.getLocationInViewGroup(this.screen.cardsTabLayout, (ViewGroup) this.view);
        // space left below the tab layout, minus an 8dp gap
        int peekHeight = ((View) this.view.getParent().getParent().getParent()).getHeight() - locationInViewGroup[1] - this.screen.cardsTabLayout.getHeight() - BCDisplayUtil.DPI2PX(this.screen.requireContext(), 8);
        // For example, a 1800 px ancestor, a tab top of 1200, a tab height of 100 and 8 dp = 24 px
        // give a peek height of 476 px.
        this.screen.bottomSheetBehavior.setPeekHeight(peekHeight);
        this.screen.cardBottomSheetContainer.setMinimumHeight(peekHeight);
        this.screen.webView.setMinimumHeight(peekHeight);
        BCPaymentScreen.syncBottomSheetHeight(this.screen);
    }
}
