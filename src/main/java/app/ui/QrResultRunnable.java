package app.ui;

import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.token.BCTokenQRCodeResponse;
import at.privatra.sdk.ui.BCCardFragmentPagerAdapter;
import at.privatra.sdk.ui.BCPaymentScreen$QrCodeListener;
import at.privatra.sdk.ui.BCPaymentScreen$SwitchMaps;

public class QrResultRunnable implements Runnable {
    public final BCPaymentScreen$QrCodeListener screen;
    public final BCTokenQRCodeResponse response;

    public QrResultRunnable(final BCPaymentScreen$QrCodeListener screen, final BCTokenQRCodeResponse response) {
        this.screen = screen;
        this.response = response;
    }

    @Override
    public void run() {
        // case numbers come from the compiler's switch map over QRCodeAction
        switch (BCPaymentScreen$SwitchMaps.$SwitchMap$at$privatra$sdk$token$BCTokenQRCodeResponse$QRCodeAction[response.getAction().ordinal()]) {
            case 2:
                screen.this$0.onOpenNotificationUrl(response.getWebViewUrl());
                break;
            case 3:
                screen.this$0.onOpenWebViewUrlInternal(response.getWebViewUrl());
                break;
            case 4:
                final BCCardFragmentPagerAdapter.BCNotificationListener notificationListener = screen.this$0.notificationListener;
                if (notificationListener != null) {
                    notificationListener.onReceiveNotification(-1, response.getTitle(), response.getMessage(), false, BCNotificationType.ALERT);
                }
                break;
            case 5:
                final BCCardFragmentPagerAdapter.BCNotificationListener notificationListener2 = screen.this$0.notificationListener;
                if (notificationListener2 != null) {
                    notificationListener2.onReceiveNotification(-1, response.getTitle(), response.getMessage(), true, BCNotificationType.ALERT);
                }
                break;
        }
    }
}
