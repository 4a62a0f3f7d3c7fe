/*
 * On click, opens a loyalty notification's URL in a web view or an external browser, depending on
 * its target. It clears the stored notification and hides the notification card.
 */
package app.ui;

import android.view.View;

import at.privatra.sdk.token.BCLoyaltyNotification;
import at.privatra.sdk.ui.BCPaymentScreen;
import at.privatra.sdk.ui.BCUtilTokenHandler;

public class LoyaltyNotificationClickListener implements View.OnClickListener {
    public final BCPaymentScreen screen;
    public final BCLoyaltyNotification notification;

    public LoyaltyNotificationClickListener(final BCPaymentScreen screen, final BCLoyaltyNotification notification) {
        this.screen = screen;
        this.notification = notification;
    }

    @Override
    public void onClick(final View v) {
        // The web-view path needs bcUICardsViewListener. Without it, nothing happens and the
        // notification stays stored. A notification with neither target is also ignored.
        if (notification.isTargetWebView()) {
            if (screen.bcUICardsViewListener != null) {
                BCUtilTokenHandler.getInstance().clearLoyaltyNotification();
                screen.bcUICardsViewListener.showUrl(notification.getUrl(), BCPaymentScreen.BCUICardsViewListener.BCUIUrlType.MESSAGE);
                screen.loyaltyNotificationCard.setVisibility(View.GONE);
            }
        } else if (notification.isTargetBrowser()) {
            // Clearing happens before the URL is opened, in both branches.
            BCUtilTokenHandler.getInstance().clearLoyaltyNotification();
            screen.openExternalUrl(notification.getUrl());
            screen.loyaltyNotificationCard.setVisibility(View.GONE);
        }
    }
}
