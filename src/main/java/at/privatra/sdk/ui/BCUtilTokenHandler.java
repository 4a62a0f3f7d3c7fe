package at.privatra.sdk.ui;

import at.privatra.sdk.token.BCAcknowledgeType;
import at.privatra.sdk.token.BCBarcode;
import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCLoyaltyNotification;
import at.privatra.sdk.token.BCPortalDeepLink;
import at.privatra.sdk.token.BCRetailer;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCTokenQRCodeResponse;

import java.util.List;

/**
 * Forwards the UI calls to the token manager.
 */
public class BCUtilTokenHandler {

    public static BCUtilTokenHandler instance;
    public BCTokenManager tokenManager;

    public static final String URLSCHEME_ACTION_PRIVATRA_BACK_TO_APP_CLICKED = "privatraBackToAppClicked";


    /**
     * A lazy singleton without synchronisation, so this is meant to be called from one thread.
     */
    public static BCUtilTokenHandler getInstance() {
        if (instance == null) {
            instance = new BCUtilTokenHandler();
        }

        return instance;
    }

    /**
     * @return instance of the token manager
     */
    public final BCTokenManager getTokenManager() {
        // A failed lookup leaves tokenManager null and is retried on the next call. In that case
        // the callers below throw NullPointerException.
        if (tokenManager == null) {
            try {
                tokenManager = BCTokenManager.Instance.get();
            } catch (BCTokenException e) {
                e.printStackTrace();
            }
        }

        return tokenManager;
    }

    /**
     * An acknowledge was triggered by the user. This can be an acknowledgen of a loyality or payment notification.
     * @param id is the ID of the notification.
     * @param type is the type of acknowledge.
     */
    public void acknowledgeNotification(long id, BCAcknowledgeType type) {
        try {
            // Failures are dropped, so the caller gets no sign that the acknowledge failed.
            getTokenManager().acknowledgeNotification(id, type, null);
        } catch (BCTokenException ignored) {}
    }

    /**
     * Approve the payment.
     * @param amount to approve
     * @param currency  - 3 character code as in ISO 4217.
     * @param callback result callback
     */
    public void approvePayment(String amount, String currency, BCTokenManager.BCTokenApproveResultCallback callback) throws BCTokenException {
        getTokenManager().approvePayment(amount, currency, callback);
    }

    /**
     * Cancel the given payment will trigger the payment abort callback, if a payment callback is set.
     * Call this only, if a payment notification was received through the active payment callback.
     * @param payment that should be cancelled
     * @param reason why the cancellation was triggered
     */
    public void cancelPayment(long payment, String reason) throws BCTokenException {
        getTokenManager().cancelPayment(payment, reason, null);
    }

    /**
     * Removes the loyalty notification.
     * This is useful if the ui component was destroyed or when the app process was force closed by the user.
     */
    public void clearLoyaltyNotification() {
        getTokenManager().clearLoyaltyNotification();
    }

    /**
     * Fetches card information for a given card-id from the card holder account.
     * This is done on a per-card basis to optimize data volume over the air.
     * @param cardId identifies a specific card which shall be received
     * @param callback delivers notifications for success and error
     *                 in case of success, the payload of the notification is a BCCard.
     *
     * @return the card, or null if the request failed
     */
    public BCCard getCardDetail(String cardId, BCTokenManager.BCTokenResultCallback<BCCard> callback) {
        try {
            // A direct result may be returned at once, and the callback may also fire later
            // through the wrapper.
            return getTokenManager().getCardDetail(cardId, new CardResultCallback(callback));
        } catch (BCTokenException e) {
            // The callback is used without a null check here, so callers must pass one.
            callback.onError(e);
            return null;
        }
    }

    /**
     * Fetches all cards from the card holder account.
     * This call directly returns the stored cards if available.
     * @param callback delivers notifications for success and error
     *                 in case of success, the payload of the notification is a List of BCCards containing all cards from your account.
     *
     * @return list containing all cards
     */
    public List<BCCard> getCards(BCTokenManager.BCTokenResultCallback<List<BCCard>> callback) {
        try {
            // Same contract as getCardDetail: a null return on failure, with the error also sent
            // to the callback.
            return getTokenManager().getCards(new CardListResultCallback(callback));
        } catch (BCTokenException e) {
            callback.onError(e);
            return null;
        }
    }

    /**
     * Get the index of the card in the UI that was displayed when the payment was triggered.
     * The index is zero based.
     * @return index of the card in the dashboard
     */
     public int getLastCardIndex() {
        return getTokenManager().getLastCardIndex();
     }

    /**
     * Get the retailer details for the given id
     * @param id  of the retailer
     * @param callback result callback
     */
    public void getRetailerDetail(String id, BCTokenManager.BCTokenResultCallback<BCRetailer> callback) {
        try {
            getTokenManager().getRetailerDetail(id, callback);
        } catch (BCTokenException e) {
            // Only this method and a few others accept a null callback.
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * Get the current validated loyality notification payload if the process has not been terminated
     * @return the loyalty notification
     */
    public BCLoyaltyNotification getValidatedLoyaltyNotification() {
        return getTokenManager().getValidatedLoyaltyNotification();
    }

    /**
     * Request a portal url to be opened in a normal web view.
     * @param callback result callback (success and error)
     */
    public void requestBottomSheetWebViewUrl(BCTokenManager.BCTokenResultCallback<String> callback) {
        try {
            getTokenManager().getBottomSheetWebViewUrl(callback);
        } catch (BCTokenException e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * Fetches the new card url that can be opened in the browser
     * @param callback delivers notifications for success and error
     *                 in case of success, the payload of the notification is a url (for an ecommerce).
     */
    public void requestNewCardUrl(BCTokenManager.BCTokenResultCallback<String> callback) {
        try {
            getTokenManager().getNewCardUrl(callback);
        } catch (BCTokenException e) {
            callback.onError(e);
        }
    }

    /**
     * Fetches the portal url that can be opened in the browser.
     * @param callback delivers notifications for success and error
     *                 in case of success, the payload of the notification is a url (for an ecommerce).
     */
    public void requestPortalUrl(BCTokenManager.BCTokenResultCallback<String> callback) {
        try {
            getTokenManager().getPortalUrl(callback);
        } catch (BCTokenException e) {
            callback.onError(e);
        }
    }

    /**
     * Fetches the portal url for the given card that can be opened in the browser.
     * @param link deep link of the portal; an error is reported if it is missing
     * @param callback delivers notifications for success and error
     *                 in case of success, the payload of the notification is a url (for an ecommerce).
     */
    public void requestPortalUrlForCard(String deepLink, String schemeAction, BCPortalDeepLink link, BCTokenManager.BCTokenResultCallback<String> callback) {
        // A missing link is reported through the callback instead of reaching the token manager.
        // The callback must not be null.
        if (link != null) {
            try {
                getTokenManager().requestPortalUrlForCard(deepLink, schemeAction, link, new UrlResultCallback(callback));
            } catch (BCTokenException e) {
                callback.onError(e);
            }
        } else {
            // This message is the only error text produced here rather than by the token manager.
            callback.onError(new BCTokenException("No deeplink url"));
        }
    }

    /**
     * Gets payed by a card
     * @param cardId payed by
     * @param receipt receive update summary with points score as json string. The contents of the json object can vary.
     * @param callback delivers notifications for success and error
     *                 in case of success, the response data object.
     */
    public void postQRCode(String cardId, String receipt, BCTokenManager.BCTokenResultCallback<BCTokenQRCodeResponse> callback) {
        try {
            getTokenManager().postQRCode(cardId, receipt, callback);
        } catch (BCTokenException e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * Sets the callback to receive payment notifications.
     * The callback will get triggered each time a payment notification is received.
     * @param callback which have to handle the payment notifications.
     */
    public void setBCTokenPaymentCallback(BCTokenManager.BCTokenPaymentCallback callback) {
        getTokenManager().setPaymentCallback(callback);
    }

    /**
     * Sets the callback to receive loyalty notification.
     * The callback will get triggered each time a loyalty notification is received.
     * @param callback which has to handle all the loyalty notifications.
     */
    public void setBCTokenLoyaltyCallback(BCTokenManager.BCTokenLoyalityCallback callback) {
        getTokenManager().setLoyalityCallback(callback);
    }

    /**
     * Removes a given card by id
     * In case of success the callback will deliver notification, the payload will be the id of the removed card.
     * @param cardId to be removed
     * @param callback result callback
     */
    public void removeCard(String cardId, BCTokenManager.BCTokenResultCallback<Boolean> callback) {
        try {
            getTokenManager().removeCard(cardId, callback);
        } catch (BCTokenException e) {
            callback.onError(e);
        }
    }

    /**
     * This is the default operation to obtain a customers current card version. This should be done every time the customer's cards are rendered or when a particular card is paid.
     * @param cardId is the ID of the card to be used for payment
     * @return request ID
     */
    public String requestBarcodeForCard(String cardId, BCTokenManager.BCTokenResultCallback<BCBarcode> callback) {
        try {
            // Returns null on failure, after the error has been reported through the callback.
            return getTokenManager().requestBarcodeForCard(cardId, new BarcodeResultCallback(callback));
        } catch (BCTokenException e) {
            callback.onError(e);
            return null;
        }
    }

    /**
     * A payment was approved by the user.
     * @param amount is the payment amount in cents to be approved.
     * @param currency  - 3 character code as in ISO 4217.
     */
    public void approvePayment(long amount, String currency, int resultCode) throws BCTokenException {
        getTokenManager().approvePayment(amount, currency, resultCode, null);
    }

    /**
     * Will unregister a payment callback
     * which was registered with setBCTokenPaymentCallback()
     *
     * @param callback to be removed
     */
    public void unregisterPaymentCallback(BCTokenManager.BCTokenPaymentCallback callback) {
        getTokenManager().unregisterPaymentCallback(callback);
    }

    /**
     * Will unregister a loyalty callback
     * which was registered with setBCTokenLoyaltyCallback()
     *
     * @param callback to be removed
     */
    public void unregisterLoyaltyCallback(BCTokenManager.BCTokenLoyalityCallback callback) {
        getTokenManager().unregisterLoyaltyCallback(callback);
    }

    /**
     * Will unregister a reset callback
     *
     * @param callback to be removed
     */
    public void unregisterResetCallback(BCTokenManager.BCTokenResetCallback callback) {
        getTokenManager().unregisterResetCallback(callback);
    }

    /**
     * Set the index of the card in the UI that was displayed when the payment was triggered.
     * The index is zero based.
     * @param index of the card in the dashboard
     */
    public void setCardIndex(int index) {
        getTokenManager().setCardIndex(index);
    }

    /**
     * Check if card settings view is shown
     * @return true if view should be shown
     */
    public boolean isShowCardSettings() {
        try {
            return getTokenManager().isShowCardSettings();
        } catch (BCTokenException e) {
            // If the token manager fails, the setting defaults to showing the view.
            return true;
        }
    }
    /**
     * Check if default card view is shown
     * @return true if view should be shown
     */
    public boolean isShowDefaultCard() {
        try {
            return getTokenManager().isShowDefaultCard();
        } catch (BCTokenException e) {
            // Same fallback as isShowCardSettings: show by default.
            return true;
        }
    }

    /**
     * Check if sdk is unlocked and cards are available
     * @return true if cards are available
     */
    public boolean isUnlocked() {
        return getTokenManager().isUnlocked();
    }
}
