/*
 * Declares the extended host hooks for error display and the payment flow: a confirmation request
 * hands the implementer two Kotlin lambdas, and success or failure reports take an int action id,
 * as the request does.
 */
package at.privatra.sdk.ui.business.entities;

import androidx.annotation.NonNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Interface for all extended callback functions which have to be called by BC-SDK Box.
 */
public interface BCUIIMainFragmentExtendedCallback {
    void showError(@NonNull String title, @NonNull String message, @NonNull BCUIErrorType errorType);

    /**
     * onSuccessCallback takes an Integer and returns Unit, while onErrorCallback takes no
     * argument.
     */
    void requestPaymentConfirmation(int actionId, @NonNull String title, @NonNull String message,
                                    @NonNull String currency, boolean deferredTiming,
                                    @NonNull Function1<? super Integer, Unit> onSuccessCallback,
                                    @NonNull Function0<Unit> onErrorCallback);

    void paymentDidSucceed(int actionId, @NonNull String currency, @NonNull String issuer,
                           @NonNull String pan);

    void paymentDidFail(int actionId, @NonNull String currency, @NonNull String issuer,
                        @NonNull String pan);
}
