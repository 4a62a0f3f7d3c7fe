package at.privatra.sdk.ui;

import android.app.Activity;
import android.net.Uri;

import at.privatra.sdk.token.BCTokenException;

import app.ui.MCommerceManagerImpl;

/**
 * Process api interface for mCommerce requests.
 */
public interface BCMCommerceManager {

    String ACTION_PAY = "com.spt.privatra.PAY";
    String EXTRA_CUSTOMER_LOYALTY_ID = "com.spt.privatra.CUSTOMER_LOYALTY_ID";
    String EXTRA_RETAILER_ID = "com.spt.privatra.RETAILER_ID";
    String MCOMMERCE_HOST_2 = "request-barcode";
    String MCOMMERCE_HOST = "privatra";
    /**
     * This evaluates to "/request-barcode".
     */
    String MCOMMERCE_PATH = "/" + MCOMMERCE_HOST_2;

    String MCOMMERCE_DATA_EXTRA = "MCommerceDataExtra";

    String MCOMMERCE_HOST_PAYMENT_REQUEST = "payment-request";

    /**
     * Type of the mcommerce request.
     */
    enum RequestType {
        BARCODE_REQUEST,
        PAYMENT_REQUEST
    }

    /**
     * Initialize the mcommerce session with request parameter.
     * @param uri Intent data from mcommerce request.
     */
    void initWithIntentData(Uri uri);

    /**
     * Initialize the mcommerce session with request parameter.
     * @param data Data object from mcommerce request.
     */
    void initWithIntentData(BCMCommerceIntentData data);

    /**
     * @return true if process is started from mcommerce request.<br/>
     * false if not.
     */
    boolean isMCommerceSession();

    /**
     * Finish mcommerce session.
     */
    void finishMCommerceSession();

    /**
     * Finish mcommerce session with success.
     * @param activity Activity the callback is directed to.
     * @param paymentProviderTransactionId ID of the payment provider transaction.
     * @param reference Reference of the transaction.
     */
    void finishWithSuccess(Activity activity, String paymentProviderTransactionId, String reference);

    /**
     * Finish mcommerce session with error.
     * @param activity Activity the callback is directed to.
     * @param ex Exception that occured during process.
     */
    void finishWithError(Activity activity, BCTokenException ex);

    /**
     * Finish mcommerce session with canceling payment.
     * @param activity Activity the callback is directed to.
     */
    void finishWithCancel(Activity activity);

    /**
     * @return MCommerce request data.
     */
    BCMCommerceIntentData getData();

    /**
     * Tells a barcode request apart from a payment request.
     */
    RequestType getRequestType();

    class Builder {
        /**
         * Lazily creates a single shared MCommerceManagerImpl and returns it on every call. The
         * check and creation are not synchronized, so calls should come from one thread.
         */
        public static BCMCommerceManager create() {
            if (MCommerceManagerImpl.instance == null) {
                MCommerceManagerImpl.instance = new MCommerceManagerImpl();
            }
            return MCommerceManagerImpl.instance;
        }
    }

}
