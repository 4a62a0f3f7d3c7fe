package app.ui;

import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.token.BCTokenQRCodeResponse;
import at.privatra.sdk.ui.BCFragmentCard;
import at.privatra.sdk.ui.BCFragmentCard$QrCodeListener;
import at.privatra.sdk.ui.BCFragmentCard$SwitchMaps;

public class CardQrResultRunnable implements Runnable {
    public final BCFragmentCard$QrCodeListener screen;
    public final BCTokenQRCodeResponse response;

    public CardQrResultRunnable(final BCFragmentCard$QrCodeListener screen, final BCTokenQRCodeResponse response) {
        this.screen = screen;
        this.response = response;
    }

    @Override
    public void run() {
        screen.this$0.menuClickListener.onPromotionCodeScanned(screen.this$0.cardImpl != null ? screen.this$0.cardImpl.getBCCard() : null);
        screen.this$0.hideScannerFragment(true);

        // case numbers come from the compiler's switch map over QRCodeAction
        switch (BCFragmentCard$SwitchMaps.$SwitchMap$at$privatra$sdk$token$BCTokenQRCodeResponse$QRCodeAction[response.getAction().ordinal()]) {
            case 2:
                if (screen.this$0.menuClickListener != null) {
                    screen.this$0.menuClickListener.onOpenNotificationUrl(response.getWebViewUrl());
                }
                break;
            case 3:
                if (screen.this$0.internalListener != null) {
                    screen.this$0.internalListener.onOpenWebViewUrlInternal(response.getWebViewUrl());
                }
                break;
            case 4:
                if (screen.this$0.notificationListener != null) {
                    screen.this$0.notificationListener.onReceiveNotification(-1, response.getTitle(), response.getMessage(), false, BCNotificationType.ALERT);
                }
                break;
            case 5:
                final BCFragmentCard fragmentCard = screen.this$0;
                if (fragmentCard.paymentState == BCFragmentCard.PaymentState.MCOMMERCE && fragmentCard.mCommerceManager.isMCommerceSession() && fragmentCard.mCommerceQrFlow) {
                    fragmentCard.mCommerceManager.finishWithError(fragmentCard.getActivity(), null);
                    screen.this$0.setPaymentDone();
                } else if (screen.this$0.notificationListener != null) {
                    screen.this$0.notificationListener.onReceiveNotification(-1, response.getTitle(), response.getMessage(), true, BCNotificationType.ALERT);
                }
                break;
        }
    }
}
