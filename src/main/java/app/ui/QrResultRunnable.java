/*
 * Dispatches a scanned QR response on the payment screen by its action. URL actions go straight to
 * the screen, and message or error actions become alerts.
 */
package app.ui;

import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.token.BCTokenQRCodeResponse;
import at.privatra.sdk.ui.BCCardFragmentPagerAdapter;
import at.privatra.sdk.ui.BCPaymentScreen;

public class QrResultRunnable implements Runnable {
    public final BCPaymentScreen screen;
    public final BCTokenQRCodeResponse response;

    public QrResultRunnable(final BCPaymentScreen screen, final BCTokenQRCodeResponse response) {
        this.screen = screen;
        this.response = response;
    }

    @Override
    public void run() {
        switch (response.getAction()) {
            case OPEN_URL:
                // The URL actions need no listener; the screen's own methods handle them.
                screen.onOpenNotificationUrl(response.getUrl());
                break;
            case OPEN_WEBVIEW:
                screen.onOpenWebViewUrlInternal(response.getUrl());
                break;
            case SHOW_MESSAGE:
                // The listener is read once into a local, so the null check and the call use the
                // same reference.
                final BCCardFragmentPagerAdapter.BCNotificationListener notificationListener = screen.bcNotificationListener;
                if (notificationListener != null) {
                    notificationListener.onReceiveNotification(-1, response.getTitle(), response.getMessage(), false, BCNotificationType.ALERT);
                }
                break;
            case SHOW_ERROR:
                final BCCardFragmentPagerAdapter.BCNotificationListener notificationListener2 = screen.bcNotificationListener;
                if (notificationListener2 != null) {
                    // The error alert differs from the message alert only in passing true instead
                    // of false; both use id -1.
                    notificationListener2.onReceiveNotification(-1, response.getTitle(), response.getMessage(), true, BCNotificationType.ALERT);
                }
                break;
            default:
                // Any other action is ignored.
                break;
        }
    }
}
