package at.privatra.sdk.ui.business.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCMerchantTokenState;
import at.privatra.sdk.token.BCTransactionType;

/**
 * Interface for all callback functions which have to be called by BC-SDK Box, ie. for closing a
 * payment view.
 */
public interface BCUIIMainFragmentPaymentCallback {
    /**
     * The card may be null, so handlers must not assume a card is attached to the result.
     */
    void paymentDidSucceed(@Nullable BCCard card);

    void paymentDidFail(@Nullable BCCard card);

    /**
     * The transaction type tells the handler which kind of transaction is waiting for the user's
     * confirmation.
     */
    void didRequestUserConfirmation(@NonNull BCTransactionType type);

    void didReceiveMerchantTokenUpdate(@NonNull BCMerchantTokenState state);
}
