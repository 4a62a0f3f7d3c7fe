/*
 * Declares a client for a token web socket connection. Callers set a client certificate, connect
 * and disconnect, and receive payment confirmation requests, payment outcomes, notifications and
 * merchant token updates through one callback object. The nested Builder creates every instance as
 * a TokenWebSocketManagerImpl.
 */
package at.privatra.sdk.token;

import android.content.Context;

import app.token.NotificationData;
import app.token.PaymentRequest;
import app.token.SdkSession;
import app.token.TokenWebSocketManagerImpl;

public interface BCTokenWebSocketManager {

    public interface BCTokenWebSocketPaymentCallback {

        void onRequestPaymentConfirmation(String paymentReference, long transactionId, PaymentRequest paymentRequest, BCTransactionType paymentType);

        /**
         * Here transactionId is an int, while the confirmation and notification callbacks receive
         * a long.
         */
        void onPaymentDidSucceed(String paymentReference, int transactionId, String errorCode, String thirdPartReference, String status);
        void onPaymentDidFail(String paymentReference, int transactionId, String errorCode, String thirdPartReference, String status);

        void onReceiveNotification(String paymentReference, long transactionId, NotificationData notificationData);
        void onMerchantTokenUpdate(BCMerchantTokenMessage merchantTokenMessage);
        void onReceiveLoyaltyNotification();
    }

    /**
     * Both the certificate and the private key are passed as strings.
     */
    void setClientCertificateSpec(String certificate, String privateKey);

    void connect();
    void disconnect();
    boolean isConnected();

    class Builder {
        public static BCTokenWebSocketManager create(Context context, BCTokenManager.Environment environment, SdkSession sdkSession, BCTokenWebSocketPaymentCallback paymentCallback) {
            // Delegates to the full overload with a null userId.
            return create(context, environment, null, sdkSession, paymentCallback);
        }

        public static BCTokenWebSocketManager create(Context context, BCTokenManager.Environment environment, String userId, SdkSession sdkSession, BCTokenWebSocketPaymentCallback paymentCallback) {
            // Passes every argument unchanged to the implementation's constructor.
            return new TokenWebSocketManagerImpl(context, environment, userId, sdkSession, paymentCallback);
        }
    }
}
