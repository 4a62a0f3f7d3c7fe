/*
 * Declares how card payment outcomes reach the host: success, failure, a titled error with a type,
 * and a confirmation request.
 */
package at.privatra.sdk.ui.features.cards;

import androidx.annotation.NonNull;

import at.privatra.sdk.ui.PrivaTraBox;
import at.privatra.sdk.ui.business.entities.BCUIErrorType;

public interface BCPaymentResultListener {
    void paymentDidSucceed(int actionId, @NonNull String currency, @NonNull String issuer);
    void paymentDidFail(int actionId, @NonNull String currency, @NonNull String issuer);
    void paymentError(@NonNull String title, @NonNull String message, @NonNull BCUIErrorType errorType);
    /**
     * Unlike the extended callback's lambdas, confirmation here is answered through a
     * PrivaTraBox.BCUIPaymentCallback object.
     */
    void requestPaymentConfirmation(int actionId, @NonNull String currency, @NonNull String issuer, boolean deferredTiming, @NonNull PrivaTraBox.BCUIPaymentCallback callback);
}
