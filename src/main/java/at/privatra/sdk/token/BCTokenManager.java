/*
 * Defines the public contract of the token SDK: its state queries, card, PIN, biometric, payment
 * and notification operations, plus the callback types through which most of them deliver results
 * asynchronously as either onResult or onError. Environment maps each deployment to its own string
 * resources for socket endpoint, host and host CA, and to a log level. Instance holds one
 * process-wide TokenManagerImpl. Callers must go through Instance.init, which runs initialize on
 * that object, before Instance.get will hand it out.
 */
package at.privatra.sdk.token;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.token.TokenManagerImpl;

import java.util.List;

/**
 * The interface of the Token SDK class
 */
public interface BCTokenManager {

    /**
     * Returns the current state of the SDK
     *
     * @return the state
     */
    BCSdkState getState();

    boolean isUnlocked();

    /**
     * Declared with both a callback and a checked BCTokenException, so an implementation can fail
     * either synchronously by throwing or later through onError.
     */
    void removeCard(String contractId, BCTokenResultCallback<Boolean> callback) throws BCTokenException;

    String requestBarcodeForCard(String contractId, BCTokenResultCallback<BCBarcode> callback) throws BCTokenException;

    void postQRCode(String code, BCTokenResultCallback<BCTokenQRCodeResponse> callback) throws BCTokenException;

    /**
     * Overload of postQRCode that additionally passes a merchant token alongside the code.
     */
    void postQRCode(String code, String merchantToken, BCTokenResultCallback<BCTokenQRCodeResponse> callback) throws BCTokenException;

    void unlockWithPin(byte[] pin, boolean saveUnlock, BCTokenResultCallback<Boolean> callback) throws BCTokenException;

    boolean lock() throws BCTokenException;

    List<BCCard> getCards(BCTokenResultCallback<List<BCCard>> callback) throws BCTokenException;

    String getPrivaTraID() throws BCTokenException;

    int getPinLength() throws BCTokenException;

    BCCard getCardDetail(String contractId, BCTokenResultCallback<BCCard> callback) throws BCTokenException;

    int getNumOfFailedUnlocks() throws BCTokenException;

    int getNumOfMaxUnlockAttempts();

    Environment getEnvironment();

    void unlockWithFingerprint(BCTokenFingerprintCallback callback) throws BCTokenException;

    boolean isFingerprintActive() throws BCTokenException;

    boolean isFingerprintAvailable();

    void stopUnlockWithFingerprint() throws BCTokenException;

    boolean deactivateFingerprint() throws BCTokenException;

    void setLoyalityCallback(BCTokenLoyalityCallback callback);

    void unregisterLoyaltyCallback(BCTokenLoyalityCallback callback);

    BCLoyaltyNotification getValidatedLoyaltyNotification();

    void getPortalUrl(BCTokenResultCallback<String> callback) throws BCTokenException;

    void getNewCardUrl(BCTokenResultCallback<String> callback) throws BCTokenException;

    /**
     * One of three setupPin overloads; this one takes a machine name besides the user id, and the
     * one at 355 omits it.
     */
    void setupPin(byte[] pin, String userId, String machineName, boolean allowFingerprint, BCTokenResultCallback<Boolean> callback) throws BCTokenException;

    /**
     * Overload that takes the old PIN, a current security code and an out-of-band authorization
     * code together with the new PIN.
     */
    void setupPin(byte[] oldPin, String currentSecurityCode, String oobAuthorizationCode, boolean enableFingerprint, byte[] newPin, BCTokenResultCallback<Boolean> callback) throws BCTokenException;

    void setupPin(byte[] pin, String userId, boolean allowFingerprint, BCTokenResultCallback<Boolean> callback) throws BCTokenException;

    void changePin(byte[] oldPin, byte[] newPin, boolean enableFingerprint, BCTokenResultCallback<Boolean> callback) throws BCTokenException;

    boolean isShowCardSettings() throws BCTokenException;

    boolean isShowDefaultCard() throws BCTokenException;

    BCUiSdkConfig getUiSdkConfig() throws BCTokenException;

    void reset() throws BCTokenException;

    void requestTermsOfConditionsUrl(BCTokenResultCallback<String> tokenResultCallback);

    /**
     * Biometric unlock needs a FragmentActivity and prompt info, unlike unlockWithFingerprint,
     * which takes only the callback.
     */
    void unlockWithBiometric(FragmentActivity activity, BCBiometricPromptInfo promptInfo, BCTokenFingerprintCallback callback) throws BCTokenException;

    void stopUnlockWithBiometric() throws BCTokenException;

    /**
     * The two approvePayment overloads differ in id type, in the PIN and status parameters, and in
     * their callbacks; this one reports a Boolean.
     */
    void approvePayment(long paymentId, String pin, int status, final BCTokenResultCallback<Boolean> callback) throws BCTokenException;

    /**
     * This overload reports a payment id and a reference through BCTokenApproveResultCallback.
     */
    void approvePayment(String paymentId, String pin, final BCTokenApproveResultCallback callback) throws BCTokenException;

    void acknowledgeNotification(long notificationId, BCAcknowledgeType acknowledgeType, BCTokenResultCallback<Boolean> callback) throws BCTokenException;

    void cancelPayment(long paymentId, String reason, final BCTokenResultCallback<Boolean> callback) throws BCTokenException;

    /**
     * Annotated Nullable, so callers must handle a missing active user.
     */
    @Nullable
    String getActiveUserId() throws BCTokenException;

    void requestOnboardingUrl(String machineName, BCTokenResultCallback<String> callback) throws BCTokenException;

    void requestLoyaltyClaimToken(BCTokenResultCallback<String> callback) throws BCTokenException;

    void requestCardRequestToken(BCTokenResultCallback<String> callback) throws BCTokenException;

    void setupSDKWithBiometricsOnly(String userId, BCTokenResultCallback<Boolean> callback) throws BCTokenException;

    int getLastCardIndex();

    void setCardIndex(int lastPosition);

    void requestCardMenuItemsForCard(String contractId, BCTokenResultCallback<BCCardMenu> callback) throws BCTokenException;

    void requestPortalUrlForCard(String contractId, String menuItemUrl, BCPortalDeepLink deepLinkPortal, BCTokenResultCallback<String> callback) throws BCTokenException;

    /**
     * The payment callback is set and removed through this pair of methods, and the loyalty and
     * reset callbacks follow the same pattern.
     */
    void setPaymentCallback(BCTokenPaymentCallback callback);

    void unregisterPaymentCallback(BCTokenPaymentCallback callback);

    void setResetCallback(BCTokenResetCallback resetCallback);

    void unregisterResetCallback(BCTokenResetCallback resetCallback);

    void getBottomSheetWebViewUrl(BCTokenResultCallback<String> callback) throws BCTokenException;

    void getRetailerDetail(String aliasContractId, BCTokenResultCallback<BCRetailer> callback) throws BCTokenException;

    public void clearLoyaltyNotification();

    /**
     * Generic result channel: onResult may receive null data, while onError always receives a
     * non-null exception.
     */
    interface BCTokenResultCallback<T> {
        void onResult(@Nullable T data);

        void onError(@NonNull BCTokenException ex);
    }

    /**
     * Both values passed to onResult are nullable, so a success may arrive without a payment id or
     * a reference.
     */
    interface BCTokenApproveResultCallback {
        void onResult(@Nullable String paymentId, @Nullable String reference);

        void onError(@NonNull BCTokenException ex);
    }

    interface BCTokenPaymentCallback {
        /**
         * Carries the amount as a long, together with a separate currency exponent and ISO 4217
         * code that describe how to scale it.
         */
        void onRequestPaymentConfirmation(String operationId, long amount, boolean chargeback, int currencyExponent, String currencyIso4217, String merchantDisplayName, String merchantToken, boolean pinRequested, int[] pinVerificationWebViewStatus, BCTransactionType type);

        void onReceiveNotification(String uuid, long messageId, String operationId, String title, BCNotificationType type);

        void onPaymentDidSucceed(String operationId, int currencyExponent, String currencyIso4217, String title, String mappedMerchantName);

        void onPaymentDidFail(String operationId, int currencyExponent, String currencyIso4217, String title, String mappedMerchantName);

        void onMerchantTokenUpdate(BCMerchantTokenMessage merchantTokenMessage);
    }

    /**
     * Separates the unlock outcome (onUnlockResult or onUnlockError) from the authentication
     * events; the exception in onAuthenticationFailed and onAuthenticationError may be null.
     */
    interface BCTokenFingerprintCallback {
        void onUnlockResult(@Nullable Boolean unlockResult);

        void onUnlockError(@NonNull BCTokenException ex);

        void onAuthenticationSucceeded();

        void onAuthenticationFailed(@Nullable BCTokenFingerprintException ex);

        void onAuthenticationError(@Nullable BCTokenFingerprintException ex);
    }

    /**
     * The Interface of the SDK termination
     */
    interface BCTokenResetCallback {

        /**
         * Passed as a required argument to both Instance.init overloads.
         */
        void onReset();

        void onResetInvalidKeystore();

        void onError(@NonNull BCTokenException ex);
    }

    /**
     * The Interface in case of receiving a loyalty notification
     */
    interface BCTokenLoyalityCallback {
        void onReceiveLoyaltyNotification();
    }

    /**
     * Each resource getter switches on the constant, and PRODUCTION shares its branch with the
     * default label.
     */
    enum Environment {
        PRODUCTION,
        SANDBOX,
        STAGING;

        /**
         * Gets the correct socket endpoint for the used environment
         *
         * @param context the context
         * @return the correct socket endpoint
         */
        public String getSocketEndpoint(@NonNull Context context) {
            // Returns the production socket endpoint for PRODUCTION and for any constant without
            // its own case.
            switch (this) {
                case SANDBOX:
                    return context.getString(R.string.privatra_sdk_token_socket_endpoint_sandbox);
                case STAGING:
                    return context.getString(R.string.privatra_sdk_token_socket_endpoint_staging);
                case PRODUCTION:
                default:
                    return context.getString(R.string.privatra_sdk_token_socket_endpoint_production);
            }
        }

        /**
         * Gets the correct host for the used environment
         *
         * @param context the context
         * @return the correct host
         */
        public String getHost(@NonNull Context context) {
            // Same selection pattern as getSocketEndpoint, using host string resources.
            switch (this) {
                case SANDBOX:
                    return context.getString(R.string.privatra_sdk_token_host_sandbox);
                case STAGING:
                    return context.getString(R.string.privatra_sdk_token_host_staging);
                case PRODUCTION:
                default:
                    return context.getString(R.string.privatra_sdk_token_host_production);
            }
        }

        /**
         * Only SANDBOX and STAGING return android.util.Log.DEBUG; PRODUCTION falls through to the
         * default branch's fixed value.
         */
        public int getLogLevel() {
           switch(this) {
               case SANDBOX:
               case STAGING:
                   return android.util.Log.DEBUG;
               case PRODUCTION:
               default:
                   return 9;
           }
        }

        /**
         * Gets the correct host ca for the used environment
         *
         * @param context the context
         * @return the correct host
         */
        public String getHostCA(@NonNull Context context) {
            // Returns the CA string resource for the environment, again with PRODUCTION as the
            // default branch.
            switch (this) {
                case SANDBOX:
                    return context.getString(R.string.privatra_sdk_token_host_ca_sandbox);
                case STAGING:
                    return context.getString(R.string.privatra_sdk_token_host_ca_staging);
                case PRODUCTION:
                default:
                    return context.getString(R.string.privatra_sdk_token_host_ca_production);
            }
        }
    }

    /**
     * Functions to initialize and get the instance
     */
    class Instance {

        /**
         * Public and static, so this single object is shared by getInstance, both init overloads
         * and get.
         */
        public static TokenManagerImpl instance;

        /**
         * Gets the instance of the SDK
         *
         * @return {@link TokenManagerImpl}
         */
        static public TokenManagerImpl getInstance() {
            // The object is created on the first call and returned unchanged on every later call.
            if (instance == null) {
                instance = new TokenManagerImpl();
            }
            return instance;
        }

        /**
         * Passes null as the merchant token; calling init again re-runs initialize on the same
         * shared object.
         */
        static public BCTokenManager init(@NonNull Context context, @NonNull BCTokenManager.Environment environment, @NonNull BCTokenResetCallback resetCallback) throws BCTokenException {
            TokenManagerImpl tokenManager = getInstance();
            tokenManager.initialize(context, environment, resetCallback, null);
            return tokenManager;
        }

        static public BCTokenManager init(@NonNull Context context, @NonNull BCTokenManager.Environment environment, @NonNull BCTokenResetCallback resetCallback, @Nullable String merchantToken) throws BCTokenException {
            TokenManagerImpl tokenManager = getInstance();
            tokenManager.initialize(context, environment, resetCallback, merchantToken);
            return tokenManager;
        }

        static public BCTokenManager get() throws BCTokenException {
            TokenManagerImpl tokenManager = getInstance();
            // get rejects an instance that has not been initialized, whereas getInstance returns
            // it regardless.
            if (!tokenManager.initialized) {
                throw new BCTokenSDKNotInitializedException();
            }
            return tokenManager;
        }
    }
}
