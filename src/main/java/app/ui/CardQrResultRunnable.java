/*
 * Handles a scanned QR result on the card screen. It first reports the scan with the current card,
 * or null when there is no cardImpl. It then hides the scanner and acts on the response's action.
 * Each branch depends on a listener or on mCommerce state held by the fragment.
 */
package app.ui;

import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.token.BCTokenQRCodeResponse;
import at.privatra.sdk.ui.BCFragmentCard;

public class CardQrResultRunnable implements Runnable {
    public final BCFragmentCard screen;
    public final BCTokenQRCodeResponse response;

    public CardQrResultRunnable(final BCFragmentCard screen, final BCTokenQRCodeResponse response) {
        this.screen = screen;
        this.response = response;
    }

    @Override
    public void run() {
        // Each listener is null-checked, so a missing listener silently drops that step or action.
        if (screen.menuClickListener != null) {
            screen.menuClickListener.onPromotionCodeScanned(screen.cardImpl != null ? screen.cardImpl.getBCCard() : null);
        }
        screen.hideScannerFragment(true);

        switch (response.getAction()) {
            case OPEN_URL:
                if (screen.menuClickListener != null) {
                    screen.menuClickListener.onOpenNotificationUrl(response.getUrl());
                }
                break;
            case OPEN_WEBVIEW:
                if (screen.internalListener != null) {
                    screen.internalListener.onOpenWebViewUrlInternal(response.getUrl());
                }
                break;
            case SHOW_MESSAGE:
                if (screen.notificationListener != null) {
                    // The false flag marks a plain message, unlike the SHOW_ERROR alert below,
                    // which passes true.
                    screen.notificationListener.onReceiveNotification(-1, response.getTitle(), response.getMessage(), false, BCNotificationType.ALERT);
                }
                break;
            case SHOW_ERROR:
                final BCFragmentCard fragmentCard = screen;
                // An error during an mCommerce QR payment session ends the session through the
                // manager instead of showing an alert. This needs all three conditions. The null
                // exception gives the manager no exception message to attach, and setPaymentDone
                // then marks the fragment's payment finished.
                if (fragmentCard.paymentState == BCFragmentCard.PaymentState.MCOMMERCE && fragmentCard.mCommerceManager.isMCommerceSession() && fragmentCard.mCommerceQrFlow) {
                    fragmentCard.mCommerceManager.finishWithError(fragmentCard.getActivity(), null);
                    screen.setPaymentDone();
                } else if (screen.notificationListener != null) {
                    screen.notificationListener.onReceiveNotification(-1, response.getTitle(), response.getMessage(), true, BCNotificationType.ALERT);
                }
                break;
            default:
                break;
        }
    }
}
