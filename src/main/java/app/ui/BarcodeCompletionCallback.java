/*
 * Updates a card's barcode display after the box finishes its UI work. It reads the card's
 * implementation once and picks one of three cases: a barcode object is present, only a stored
 * offline barcode exists, or nothing is available while offline. The shared state is the card's
 * offlineBarcode field, which the first case may overwrite and the later cases reuse.
 */
package app.ui;

import android.view.View;

import at.privatra.sdk.core.network.BCNetworkUtil;
import at.privatra.sdk.ui.BCCardImpl;
import at.privatra.sdk.ui.BCFragmentCard;
import at.privatra.sdk.ui.BCPaymentScreen;
import at.privatra.sdk.ui.PrivaTraBox;
import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.business.entities.BCUIErrorType;

public class BarcodeCompletionCallback implements PrivaTraBox.BCUICallback {

    public final BCFragmentCard card;

    public BarcodeCompletionCallback(BCFragmentCard card) {
        this.card = card;
    }

    @Override
    public void completed() {
        BCCardImpl cardCopy = this.card.cardImpl;
        if (cardCopy != null && cardCopy.getBCBarcode() != null) {
            // Stores the online long code as offlineBarcode, so a later call without a barcode
            // object can still draw it.
            if (cardCopy.getBCBarcode().getOnlineLongCode() != null) {
                this.card.offlineBarcode = cardCopy.getBCBarcode().getOnlineLongCode();
            }

            // The badge is only ever shown here and never hidden, so it stays visible from an
            // earlier call.
            if (cardCopy.getBCBarcode().showUnreadMessagesBadge()) {
                this.card.menuBadge.setVisibility(View.VISIBLE);
            }

            // Prefers the short code as the visible number; otherwise falls back to
            // offlineBarcode, which may still be null if no long code was ever stored.
            if (cardCopy.getBCBarcode().getShortCode() != null) {
                this.card.privaTraBox.showBarcodeNumber(cardCopy.getBCBarcode().getShortCode(), null);
            } else {
                this.card.privaTraBox.showBarcodeNumber(this.card.offlineBarcode, null);
            }
            this.card.privaTraBox.showBitmapBarcode(this.card.offlineBarcode, cardCopy.getBarCodeBitmap());
        } else if (cardCopy != null && this.card.offlineBarcode != null) {
            this.card.privaTraBox.showBitmapBarcode(this.card.offlineBarcode, cardCopy.getBarCodeBitmap());
            if (!BCNetworkUtil.isNetworkConnected(this.card.context) || this.card.cardImpl.hasReceivedBarcode()) {
                this.card.privaTraBox.showBarcodeNumber(this.card.offlineBarcode, null);
            }
        } else if (!BCNetworkUtil.isNetworkConnected(this.card.context)) {
            this.card.showPaymentError(BCUIErrorType.NO_NETWORK_NO_TOKEN, null, this.card.getString(R.string.privatra_sdk_ui_error_no_network_connection), this.card.getString(R.string.privatra_sdk_ui_error_connect_to_network), BCPaymentScreen.isSoundAvailable());
            this.card.setPaymentDone();
        }
        // Skipped when there is no card implementation. An mCommerce session locks the menu once a
        // barcode has arrived.
        if (cardCopy != null && cardCopy.hasReceivedBarcode() && this.card.mCommerceManager.isMCommerceSession()) {
            this.card.paymentState = BCFragmentCard.PaymentState.MCOMMERCE;
            this.card.deactivateMenuButtons();
        }
    }
}
