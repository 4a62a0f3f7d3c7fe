/*
 * Wraps a barcode view that the superclass renders, and adds a payment result listener that is
 * told about payment requests, errors and successes. The show and hide methods pass their
 * arguments to the superclass. The payment, error and success methods then also notify
 * paymentResultListener, after the superclass has updated the UI. initPrivaTraBox must run before
 * the listener is set, and until then every notification is skipped by a null check. In the error
 * path, Integer.MIN_VALUE as the amount marks the case where no failed amount is known, and that
 * choice decides which listener method is called.
 */
package at.privatra.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCMerchantTokenMessage;
import at.privatra.sdk.ui.business.entities.BCUIErrorType;

/**
 * View with full controls for showing a PrivaTra barcode
 */
public class PrivaTraBox extends BCUIBarcodeView {
    /**
     * Set by initPrivaTraBox but also public, so it can be replaced or cleared at any time; each
     * use below checks it for null first, so a null listener only silences notifications.
     */
    public BCFragmentCard.BCPaymentResultListener paymentResultListener;

    /**
     * Mandatory default constructor
     *
     * @param context
     */
    public PrivaTraBox(Context context) {
        super(context);
    }

    /**
     * Mandatory default constructor
     *
     * @param context
     * @param attrs
     */
    public PrivaTraBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Mandatory default constructor
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public PrivaTraBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call to initialize internal components
     * @param context the current context
     * @param fragmentManager the current fragment manager
     * @param listener the listener for payment results
     * @param callback the callback for ui updates
     */
    public void initPrivaTraBox(Context context, FragmentManager fragmentManager,
                                @NonNull BCFragmentCard.BCPaymentResultListener listener,
                                @Nullable BCUICallback callback) {
        // The superclass is initialised with the same context, fragment manager and callback
        // before the listener is stored, so the listener is not yet set during super.init.
        super.init(context, fragmentManager, callback);
        paymentResultListener = listener;
    }

    /**
     * Each override from here through showMerchantTokenUpdate passes its arguments unchanged to
     * the superclass and does not notify the listener.
     */
    @Override
    public void hideAll(@Nullable BCUICallback callback) {
        super.hideAll(callback);
    }

    @Override
    public void hideBarcode(@Nullable BCUICallback callback) {
        super.hideBarcode(callback);
    }

    @Override
    public void hideBarcodeNumber(@Nullable BCUICallback callback) {
        super.hideBarcodeNumber(callback);
    }

    @Override
    public void hideMerchantImage(@Nullable BCUICallback callback) {
        super.hideMerchantImage(callback);
    }

    @Override
    public void hidePayment(@Nullable BCUICallback callback) {
        super.hidePayment(callback);
    }

    @Override
    public void hidePaymentCanceled(@Nullable BCUICallback callback) {
        super.hidePaymentCanceled(callback);
    }

    @Override
    public void hidePaymentConfirmed(@Nullable BCUICallback callback) {
        super.hidePaymentConfirmed(callback);
    }

    @Override
    public void hidePaymentError(@Nullable BCUICallback callback) {
        super.hidePaymentError(callback);
    }

    @Override
    public void hidePaymentInfo(@Nullable BCUICallback callback) {
        super.hidePaymentInfo(callback);
    }

    @Override
    public void hidePaymentSuccess(@Nullable BCUICallback callback) {
        super.hidePaymentSuccess(callback);

    }

    @Override
    public void showBarcode(String barcodeNumber, @Nullable BCUICallback callback) {
        super.showBarcode(barcodeNumber, callback);
    }

    @Override
    public void showBarcodeNumber(String barcodeNumber, @Nullable BCUICallback callback) {
        super.showBarcodeNumber(barcodeNumber, callback);
    }

    @Override
    public void showBitmapBarcode(String barcodeNumber, Bitmap image) {
        super.showBitmapBarcode(barcodeNumber, image);
    }

    @Override
    public void showMerchantImage(Bitmap bitmap, @Nullable BCUICallback callback) {
        super.showMerchantImage(bitmap, callback);
    }

    @Override
    public void showMerchantTokenUpdate(BCMerchantTokenMessage message) {
        super.showMerchantTokenUpdate(message);
    }

    /**
     * Shows payment view, with the given amount, and AllowedCurrencies
     */
    public void showPayment(int amount,
                            boolean confirmationRequired,
                            int[] allowedCurrencies,
                            @Nullable String merchantName,
                            @Nullable String paymentReference,
                            @Nullable String tan,
                            @Nullable BCUIPaymentCallback callback) {

        // The superclass never receives confirmationRequired; that flag reaches only the listener,
        // while the same callback is handed to both.
        super.showPayment(amount, allowedCurrencies, merchantName, paymentReference, tan, callback);

        // Confirmation is requested only after the payment UI has been shown; without a listener
        // the screen appears but no confirmation is requested.
        if (paymentResultListener != null)
            paymentResultListener.requestPaymentConfirmation(amount, merchantName, paymentReference, tan, confirmationRequired, callback);
    }

    /**
     * Shows payment canceled ui
     */
    @Override
    public void showPaymentCanceled(@Nullable String canceledMessage,
                                    int canceledAmount,
                                    @Nullable String merchantName,
                                    @Nullable String paymentReference,
                                    @Nullable String tan,
                                    @Nullable BCUICallback callback) {

        super.showPaymentCanceled(canceledMessage, canceledAmount, merchantName, paymentReference, tan, callback);
    }

    /**
     * Shows payment confirmation
     */
    @Override
    public void showPaymentConfirmed() {
        super.showPaymentConfirmed();
    }

    public void showPaymentError(BCCard fallbackCard,
                                 BCUIErrorType errorType,
                                 String message,
                                 String title,
                                 String buttonLabel,
                                 boolean isFraudPrevention,
                                 BCUICallback callback) {

        // Fills in iconRes -1, no payment details, not dismissable and no error callback, and
        // passes Integer.MIN_VALUE as the amount so the full overload reports through
        // paymentError(title, buttonLabel, errorType) rather than paymentDidFail.
        showPaymentError(fallbackCard, errorType, message,-1, title, buttonLabel, Integer.MIN_VALUE, null, null, null, isFraudPrevention, false, callback, null);
    }

    public void showPaymentError(BCCard fallbackCard, BCUIErrorType errorType, String message, @DrawableRes int iconRes, String title, String buttonTitle, boolean isFraudPrevention, boolean isDismissable, BCUICallback callback, BCUIErrorCallback errorCallback) {
        // Like the short form, the Integer.MIN_VALUE amount routes the listener call to
        // paymentError, but this overload keeps the caller's icon, dismissable flag and error
        // callback.
        showPaymentError(fallbackCard, errorType, message, iconRes, title, buttonTitle, Integer.MIN_VALUE, null, null, null, isFraudPrevention, isDismissable, callback, errorCallback);
    }

    public void showPaymentError(BCCard fallbackCard, String message, String title, String buttonTitle, int amount, String txtPaymentRef, String currency, String tan, boolean isFraudPrevention, BCUICallback callback) {
        // Passes a null errorType and the real amount, so the listener gets paymentDidFail; for
        // example amount 1250 with reference and tan calls paymentDidFail(fallbackCard, 1250,
        // txtPaymentRef, currency, tan), and only an amount equal to Integer.MIN_VALUE would fall
        // through to paymentError instead.
        showPaymentError(fallbackCard, null, message, -1, title, buttonTitle, amount, txtPaymentRef, currency, tan, isFraudPrevention, false, callback, null);
    }

    public void showPaymentError(BCCard fallbackCard, BCUIErrorType errorType, String message, @DrawableRes int iconRes, String title, String buttonTitle, int amount, String txtPaymentRef, String currency, String tan, boolean isFraudPrevention, boolean isDismissable, BCUICallback callback, BCUIErrorCallback errorCallback) {

        // The superclass shows the error from the display fields alone; fallbackCard, amount,
        // payment reference, currency and tan go only to the listener below.
        super.showPaymentError(errorType, message, iconRes, title, buttonTitle, isFraudPrevention, isDismissable, callback, errorCallback);

        if (this.paymentResultListener != null) {
            // Integer.MIN_VALUE is the marker for "no amount": any other value, including 0 or
            // negatives, selects paymentDidFail with the payment details, while the marker selects
            // paymentError with title, button title and errorType.
            if (amount != Integer.MIN_VALUE)
                this.paymentResultListener.paymentDidFail(fallbackCard, amount, txtPaymentRef, currency, tan);
            else
                this.paymentResultListener.paymentError(title, buttonTitle, errorType);
        }
    }

    /**
     * Shows payment info
     */
    @Override
    public void showPaymentInfo(@Nullable String infoMessage,
                                @Nullable String paymentToken,
                                boolean isDismissable,
                                @Nullable BCUICallback callback) {
        super.showPaymentInfo(infoMessage, paymentToken, isDismissable, callback);
    }

    /**
     * Shows payment success
     */
    public void showPaymentSuccess(BCCard fallbackCard,
                                   String message,
                                   int amount,
                                   String merchantName,
                                   String paymentReference,
                                   String payCode,
                                   boolean isDismissable,
                                   @Nullable BCUICallback callback) {

        // fallbackCard is not shown by the superclass and is forwarded only to the listener, after
        // the success UI is displayed.
        super.showPaymentSuccess(message, amount, merchantName, paymentReference, payCode, isDismissable, callback);

        if (this.paymentResultListener != null)
            this.paymentResultListener.paymentDidSucceed(fallbackCard, amount, merchantName, paymentReference, payCode);
    }

    /**
     * Shows payment success
     */
    public void showPaymentSuccess(BCCard fallbackCard,
                                   String message,
                                   int amount,
                                   String currency,
                                   String merchantName,
                                   String paymentReference,
                                   String payCode,
                                   boolean isDismissable,
                                   @Nullable BCUICallback callback) {

        // The currency reaches only the superclass display; the listener gets the same
        // paymentDidSucceed call as the overload without currency, so it cannot tell the currency
        // from this notification.
        super.showPaymentSuccess(message, amount, currency, merchantName, paymentReference, payCode, isDismissable, callback);

        if (this.paymentResultListener != null)
            this.paymentResultListener.paymentDidSucceed(fallbackCard, amount, merchantName, paymentReference, payCode);
    }

    /**
     * Callers of showPayment hand this callback both to the superclass payment view and to the
     * listener's requestPaymentConfirmation, so either side may report authorisation or
     * cancellation through it.
     */
    public interface BCUIPaymentCallback {
        /**
         * This method is called when a user authorizes a payment.
         *
         * @param amount                     payed amount.
         * @param currencyCode               payed currency.
         * @param transactionIdentifier      transaction identifier.
         * @param message                    payment status message.
         */
        void paymentAuthorized(int amount,
                               @Nullable int currencyCode,
                               @Nullable String transactionIdentifier,
                               @Nullable String message,

                               @Nullable String tan);

        /**
         * This method is called when a user cancels a payment.
         *
         * @param reason                     payment failure reason.
         * @param message                    payment status message. Can be used to display an error message to the user.
         */
        void paymentCanceled(@Nullable String reason, @Nullable String message);
    }

    /**
     * Passed unchanged into every superclass show and hide call that takes it; completed carries
     * no arguments, so callers must keep their own context about which step finished.
     */
    public interface BCUICallback {
        void completed();
    }

    /**
     * Only the two showPaymentError overloads that take an error callback pass one on; the other
     * two pass null to the superclass.
     */
    public interface BCUIErrorCallback {
        void onErrorButtonClicked();
    }
}
