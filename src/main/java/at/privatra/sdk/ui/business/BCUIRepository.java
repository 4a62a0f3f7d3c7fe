/*
 * Holds the UI layer's mutable settings and forwards SDK events to host callbacks taken from the
 * config. The constructor seeds the sound, scheme, colour, padding, notification, location and
 * card menu fields from the config and its optionals. It then parses the config's URL scheme to
 * start a commerce request or to store a retailer id, promo code or lookup value. Each notify
 * method reads the config at call time, so after onDestroy swaps it, later events reach the
 * rebuilt copy. Extended payment and web view events are also gated by flags in the token
 * repository's UI SDK config.
 */
package at.privatra.sdk.ui.business;

import android.location.Location;
import android.net.Uri;

import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCCardMenu;
import at.privatra.sdk.token.BCMerchantTokenState;
import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.token.BCTransactionType;
import at.privatra.sdk.token.BCUiSdkConfig;
import at.privatra.sdk.ui.BCPaymentScreen;
import at.privatra.sdk.ui.PrivaTraBox;
import at.privatra.sdk.ui.business.entities.BCUIConfig;
import at.privatra.sdk.ui.business.entities.BCUIConfigOptionals;
import at.privatra.sdk.ui.business.entities.BCUIErrorType;
import at.privatra.sdk.ui.business.entities.BCUIIMainFragmentExtendedCallback;
import at.privatra.sdk.ui.business.entities.BCUIIMainFragmentExtendedWebViewCallback;
import at.privatra.sdk.ui.business.entities.BCUIIMainFragmentPaymentCallback;
import at.privatra.sdk.ui.business.entities.BCUIIMainFragmentStateCallback;
import at.privatra.sdk.ui.business.entities.BCUIINavigationItem;
import at.privatra.sdk.ui.business.entities.BCUILoyaltyData;
import at.privatra.sdk.ui.business.entities.BCUIMainFragmentCardMenu;
import at.privatra.sdk.ui.business.entities.BCUIMainFragmentCardMenuCustomItems;
import at.privatra.sdk.ui.business.entities.BCUINotification;
import at.privatra.sdk.ui.presentation.extensions.BCUIConfigParcelableKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fields are public and the setters only assign, so writing a field directly has the same effect
 * as calling its setter; no value is validated.
 */
public final class BCUIRepository implements BCUIIRepository {

    /**
     * Empty holder with no members; it only provides a static Companion reference.
     */
    public static final Companion Companion = new Companion();

    @NotNull
    public final BCUIIMCommerceRepository commerceRepository;

    @NotNull
    public final BCUIITokenRepository tokenRepository;

    /**
     * Not final because onDestroy replaces it, and every notify method re-reads it instead of
     * caching callbacks.
     */
    @NotNull
    public BCUIConfig config;

    /**
     * Defaults to false; the constructor never sets it, so only setResumeAllowed or a direct write
     * changes it.
     */
    public boolean resumeAllowed;

    public boolean soundEnabled;
    public boolean vibrateEnabled;

    @Nullable
    public String appScheme;

    /**
     * Starts as an empty ArrayList; the getter returns this same list and the setter stores the
     * caller's list by reference, so changes made on either side are shared.
     */
    @NotNull
    public List<BCUINotification> cachedNotifications;

    /**
     * Null when the config has no optionals or when the optionals themselves return null.
     */
    @Nullable
    public Integer topBackgroundColor;

    @Nullable
    public Integer cardsTopPadding;

    public boolean userNotificationGranted;

    @Nullable public String retailerId;
    @Nullable public String promoCode;

    /**
     * False and null respectively when the config carries no optionals.
     */
    public boolean overrideLocationData;

    @Nullable public Location locationData = null;

    /**
     * Filled from the data query parameter of a lookup URI in the constructor, otherwise only
     * through setLookupData.
     */
    @Nullable public String lookupData;

    @Nullable public BCUIMainFragmentCardMenuCustomItems customCardMenuItems;

    @Nullable public String customEndpoint;

    @Nullable public BCUILoyaltyData loyaltyData;

    /**
     * Last state passed to notifyCardViewStateChanged, null before the first call; it is read
     * there to detect leaving BLUEBUY.
     */
    @Nullable public BCPaymentScreen.BCUICardsViewListener.BCUICardViewState cardViewState;

    public BCUIRepository(@NotNull BCUIConfig config, @NotNull BCUIIMCommerceRepository mCommerceRepository, @NotNull BCUIITokenRepository tokenRepository) {
        this.config = config;
        this.commerceRepository = mCommerceRepository;
        this.tokenRepository = tokenRepository;

        this.soundEnabled = this.config.getCallback().isSound();
        this.vibrateEnabled = this.config.getCallback().isSound();

        this.appScheme = this.config.getAppScheme();
        this.cachedNotifications = new ArrayList<>();

        // The optionals may be null, so each field below falls back to null or false instead of
        // dereferencing them.
        final BCUIConfigOptionals optionals = this.config.getOptionals();

        this.topBackgroundColor = optionals != null ? optionals.topBackgroundColor() : null;
        this.cardsTopPadding = optionals != null ? optionals.cardsTopPadding() : null;

        this.userNotificationGranted = optionals != null ? optionals.userNotificationGranted() : false;

        this.overrideLocationData = optionals != null ? optionals.overrideLocationData() : false;

        this.locationData = optionals != null ? optionals.locationData(): null;

        // Copied once here; later changes go through setCustomCardMenuItems and do not touch the
        // config.
        this.customCardMenuItems = this.config.getCustomCardMenuItems();

        // With a null urlScheme none of the URI-derived fields are set and no commerce request is
        // started.
        final String urlScheme = this.config.getUrlScheme();

        if(urlScheme != null){
            final Uri data = Uri.parse(urlScheme);

            // Every branch below requires the URI scheme to equal the app scheme; Objects.equals
            // also treats two nulls as equal.
            final boolean schemeValid = Objects.equals(data.getScheme(), this.config.getAppScheme());
            final boolean requestBarcode = (Objects.equals(data.getHost(), this.config.getAppScheme()) && Objects.equals(data.getPath(), "request-barcode"))
                    || (Objects.equals(data.getHost(), "request-barcode")) || Objects.equals(data.getHost(), "payment-request");

            if(schemeValid && requestBarcode){
                // The commerce repository receives the URI only when the SDK is already
                // registered; otherwise the request is not stored anywhere for later.
                if(this.tokenRepository.isSdkRegistered()){
                    commerceRepository.initWithIntentData(data);
                }
            }

            if(schemeValid && Objects.equals(data.getHost(), "retailer")){
                setRetailerId(data.getQueryParameter("retailerId"));
            }

            if(schemeValid && Objects.equals(data.getHost(), "promocode")){
                setPromoCode(data.getQueryParameter("code"));
            }

            if(schemeValid && Objects.equals(data.getHost(), "lookup")){
                setLookupData(data.getQueryParameter("data"));
            }
        }
    }

    @Override
    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public void setVibrateEnabled(boolean value) {
        this.vibrateEnabled = value;
    }

    public void setSoundEnabled(boolean value) {
        this.soundEnabled = value;
    }

    @Override
    public boolean isSoundEnabled() {
        return this.soundEnabled;
    }

    @Override
    public boolean isResumeAllowed() {
        return this.resumeAllowed;
    }

    @Override
    public void setResumeAllowed(boolean value) {
        this.resumeAllowed = value;
    }

    /**
     * Later notify calls read the rebuilt config, not the instance passed to the constructor.
     */
    @Override
    public void onDestroy() {
        // Rebuild the config from its parcelable copy
        this.config = BCUIConfigParcelableKt.toBCUIConfig(BCUIConfigParcelableKt.toParcelable(this.config));
    }


    @Override
    public void setAppScheme(@Nullable String value) {
        this.appScheme = value;
    }

    @Nullable
    @Override
    public String getAppScheme() {
        return this.appScheme;
    }

    @NotNull
    @Override
    public List<BCUINotification> getCachedNotifications() {
        return this.cachedNotifications;
    }

    @Override
    public void setCachedNotifications(@NotNull List<BCUINotification> notifications) {
        this.cachedNotifications = notifications;
    }

    @Nullable
    @Override
    public Integer getTopBackgroundColor() {
        return this.topBackgroundColor;
    }

    @Override
    public void setTopBackgroundColor(@Nullable Integer value) {
        this.topBackgroundColor = value;
    }

    @Nullable
    @Override
    public Integer getCardsTopPadding() {
        return this.cardsTopPadding;
    }

    @Override
    public void setCardsTopPadding(@Nullable Integer value) {
        this.cardsTopPadding = value;
    }

    @Override
    public boolean getUserNotificationGranted() {
        return userNotificationGranted;
    }

    @Override
    public void setUserNotificationGranted(boolean value) {
        this.userNotificationGranted = value;
    }

    @Nullable
    @Override
    public String getRetailerId() {
        return retailerId;
    }

    @Override
    public void setRetailerId(@Nullable String value) {
        this.retailerId = value;
    }

    @Nullable
    @Override
    public String getPromoCode() {
        return promoCode;
    }

    @Override
    public void setPromoCode(@Nullable String value) {
        this.promoCode = value;
    }

    @Override
    public boolean getOverrideLocationData() {
        return overrideLocationData;
    }

    @Override
    public void setOverrideLocationData(boolean value) {
        this.overrideLocationData = value;
    }

    @Override
    public void setLocationData(@Nullable Location location){
        this.locationData = location;
    }

    @Nullable
    @Override
    public Location getLocationData(){
        return locationData;
    }

    @Nullable
    @Override
    public String getLookupData(){
        return lookupData;
    }

    @Override
    public void setLookupData(@Nullable String value){
        this.lookupData = value;
    }

    /**
     * The card argument is not forwarded; only the state reaches the payment callback, and nothing
     * happens when no payment callback is set.
     */
    @Override
    public void notifyDidReceiveMerchantTokenUpdate(@Nullable BCCard card, @NotNull BCMerchantTokenState state) {
        final BCUIIMainFragmentPaymentCallback callback = config.getPaymentCallback();
        if(callback != null) {
            callback.didReceiveMerchantTokenUpdate(state);
        }
    }

    @Override
    public void notifyDidRequestUserConfirmation(@Nullable BCCard card, @NotNull BCTransactionType transactionType) {
        final BCUIIMainFragmentPaymentCallback callback = config.getPaymentCallback();
        if(callback != null) {
            callback.didRequestUserConfirmation(transactionType);
        }
    }

    /**
     * Dispatches in two steps: the payment callback receives only the card, then the extended
     * callback receives the error details, but only when the UI SDK config exists and enables card
     * callbacks.
     */
    @Override
    public void notifyPaymentDidFail(@Nullable BCCard card, int errorCode, @Nullable String localizedErrorDescription, @Nullable String merchantReference, @Nullable String merchantTransactionID) {

        final BCUIIMainFragmentPaymentCallback callback = config.getPaymentCallback();
        if(callback != null) {
            callback.paymentDidFail(card);
        }

        final BCUiSdkConfig sdkConfig = this.tokenRepository.getUiSdkConfig();

        if(sdkConfig != null && sdkConfig.isCardCallback()){
            final BCUIIMainFragmentExtendedCallback extended = config.getExtendedCallback();
            if(extended != null) {
                extended.paymentDidFail(errorCode, localizedErrorDescription, merchantReference, merchantTransactionID);
            }
        }
    }

    /**
     * Uses the same two-step dispatch as notifyPaymentDidFail, but with the success variants of
     * both callbacks.
     */
    @Override
    public void notifyPaymentDidSucceed(@Nullable BCCard card, int errorCode, @Nullable String localizedErrorDescription, @Nullable String merchantReference, @Nullable String merchantTransactionID) {
        final BCUIIMainFragmentPaymentCallback callback = config.getPaymentCallback();
        if(callback != null) {
            callback.paymentDidSucceed(card);
        }

        final BCUiSdkConfig sdkConfig = this.tokenRepository.getUiSdkConfig();

        if(sdkConfig != null && sdkConfig.isCardCallback()) {

            final BCUIIMainFragmentExtendedCallback extended = config.getExtendedCallback();
            if (extended != null) {
                extended.paymentDidSucceed(errorCode, localizedErrorDescription, merchantReference, merchantTransactionID);
            }
        }
    }

    /**
     * Bridges the extended callback's confirm and cancel lambdas to the caller's payment callback.
     * Amount, currency, articles and receipt link are captured here and passed on unchanged; only
     * the selected card id comes from the host. If card callbacks are disabled or no extended
     * callback is set, neither lambda is created and the caller's callback is never invoked.
     */
    @Override
    public void notifyRequestPaymentConfirmation(int amount, @Nullable String currency, @Nullable String articles, @Nullable String receiptLink, boolean tokenPaymentAllowed, @Nullable PrivaTraBox.BCUIPaymentCallback callback) {
        final BCUiSdkConfig sdkConfig = this.tokenRepository.getUiSdkConfig();

        if(sdkConfig != null && sdkConfig.isCardCallback()) {

            final BCUIIMainFragmentExtendedCallback callbackInner = config.getExtendedCallback();
            if (callbackInner != null) {
                callbackInner.requestPaymentConfirmation(amount, currency, articles, receiptLink, tokenPaymentAllowed, selectedCardId -> {
                    if (callback != null) {
                        callback.paymentAuthorized(amount, selectedCardId, currency, articles, receiptLink);
                    }
                    // The lambdas implement Kotlin function types, so they must return
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                }, () -> {
                    if (callback != null) {
                        callback.paymentCanceled(currency, articles);
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

    @Override
    public void notifyError(@NotNull Exception e) {
        config.getCallback().onError(e);
    }

    @Override
    public void notifyReceiveNotification(long id, @NotNull String title, @NotNull String message, boolean sound, @NotNull BCNotificationType notificationType) {
        config.getCallback().onReceiveNotification(id, title, message, sound, notificationType);
    }

    @Override
    public void notifyQrCodeScanned(@Nullable BCCard card) {

        final BCUIIMainFragmentStateCallback callback = config.getStateCallback();
        if(callback != null) {
            callback.onQrCodeScanned(card);
        }
    }

    /**
     * true maps to onCameraFlashActivated and false to onCameraFlashDeactivated; either is skipped
     * when no state callback is set.
     */
    @Override
    public void notifyCameraFlashStateChanged(boolean enabled) {
        if(enabled) {
            final BCUIIMainFragmentStateCallback callback = config.getStateCallback();
            if(callback != null) {
                callback.onCameraFlashActivated();
            }
        } else {
            final BCUIIMainFragmentStateCallback callback = config.getStateCallback();
            if(callback != null) {
                callback.onCameraFlashDeactivated();
            }
        }
    }

    /**
     * Emits transitions by comparing against the previously stored view state. The new state is
     * stored last so that the BARCODE case can still see the old one.
     */
    @Override
    public void notifyCardViewStateChanged(@Nullable BCPaymentScreen.BCUICardsViewListener.BCUICardViewState state) {

        if(state != null){
            // Values not listed in the switch fire no callback but are still stored below.
            switch(state){
                // Example: BLUEBUY followed by BARCODE fires onBluebuyStarted, then
                // onQrCodeScanViewClosed and onBluebuyStopped.
                case BARCODE:
                    final BCUIIMainFragmentStateCallback callbackList = config.getStateCallback();
                    if(callbackList != null) {
                        callbackList.onQrCodeScanViewClosed();
                    }

                    // Leaving BLUEBUY for BARCODE also reports that bluebuy stopped. Going from
                    // BLUEBUY straight to SCAN does not.
                    if(cardViewState == BCPaymentScreen.BCUICardsViewListener.BCUICardViewState.BLUEBUY){
                        final BCUIIMainFragmentStateCallback callback = config.getStateCallback();
                        if(callback != null) {
                            callback.onBluebuyStopped();
                        }
                    }
                    break;
                case BLUEBUY:
                    final BCUIIMainFragmentStateCallback callbackBluebuy = config.getStateCallback();
                    if(callbackBluebuy != null) {
                        callbackBluebuy.onBluebuyStarted();
                    }
                    break;
                case SCAN:
                    final BCUIIMainFragmentStateCallback callbackScan = config.getStateCallback();
                    if(callbackScan != null) {
                        callbackScan.onQrCodeScanViewOpened();
                    }
                    break;
            }
        }

        // A null state fires no callback but still clears the stored state. After that, a later
        // BARCODE will not report bluebuy stopped.
        this.cardViewState = state;
    }

    @Override
    public void notifyLastCardDeleted() {
        final BCUIIMainFragmentStateCallback callback = config.getStateCallback();
        if(callback != null) {
            callback.onLastCardDeleted();
        }
    }

    @Override
    public void notifyOnboardingStarted() {
        final BCUIIMainFragmentStateCallback callback = config.getStateCallback();
        if(callback != null) {
            callback.onOnboardingStarted();
        }
    }

    @Override
    public void notifyOnboardingCompleted(@Nullable BCCard card) {
        final BCUIIMainFragmentStateCallback callback = config.getStateCallback();
        if(callback != null) {
            callback.onOnboardingCompleted(card);
        }
    }

    /**
     * Errors are routed only through the extended callback, so with card callbacks disabled this
     * method reports nothing.
     */
    @Override
    public void notifyPaymentError(@Nullable String origin, @Nullable String title, @NotNull BCUIErrorType errorType) {
        final BCUiSdkConfig sdkConfig = this.tokenRepository.getUiSdkConfig();

        if(sdkConfig != null && sdkConfig.isCardCallback()) {
            final BCUIIMainFragmentExtendedCallback callbackInner = config.getExtendedCallback();
            if(callbackInner != null){
                callbackInner.showError(origin, title, errorType);
            }
        }
    }

    /**
     * The three web view notifications share one gate: the UI SDK config must exist with web view
     * callbacks enabled, and an extended web view callback must be set.
     */
    @Override
    public void notifyWebViewFinishedLoading() {

        final BCUiSdkConfig sdkConfig = this.tokenRepository.getUiSdkConfig();

        if(sdkConfig != null && sdkConfig.isWebViewCallback()){
            final BCUIIMainFragmentExtendedWebViewCallback callback = config.getExtendedWebViewCallback();
            if(callback != null){
                callback.didFinishLoadingWebView();
            }
        }
    }

    @Override
    public void notifyWebViewStartLoading() {
        final BCUiSdkConfig sdkConfig = this.tokenRepository.getUiSdkConfig();

        if(sdkConfig != null && sdkConfig.isWebViewCallback()){
            final BCUIIMainFragmentExtendedWebViewCallback callback = config.getExtendedWebViewCallback();
            if(callback != null){
                callback.didStartLoadingWebView();
            }
        }

    }

    /**
     * progress is passed through unchanged; no range is enforced here.
     */
    @Override
    public void notifyWebViewLoadingProgress(int progress) {
        final BCUiSdkConfig sdkConfig = this.tokenRepository.getUiSdkConfig();

        if(sdkConfig != null && sdkConfig.isWebViewCallback()){
            final BCUIIMainFragmentExtendedWebViewCallback callback = config.getExtendedWebViewCallback();
            if(callback != null){
                callback.estimatedLoadingProgress(progress);
            }
        }
    }

    /**
     * Navigation, reset, error and notification events go straight to config.getCallback() without
     * checking any SDK flag.
     */
    @Override
    public void notifyOverrideNavigation(@Nullable String oldState, @Nullable BCUIINavigationItem newsItem, @Nullable BCUIINavigationItem oldItem) {
        config.getCallback().overrideNavigation(oldState, newsItem, oldItem);
    }

    @Override
    public void notifyReset() {
        config.getCallback().onReset();
    }

    @Override
    public void notifyResetNavigation() {
        config.getCallback().resetNavigation();
    }

    @Override
    public void notifyPaymentConfirmed(@Nullable final BCCard card){
        final BCUIIMainFragmentStateCallback callback = config.getStateCallback();
        if(callback != null) {
            callback.onPaymentConfirmed(card);
        }
    }

    /**
     * Returns true exactly when a card menu callback exists, which is also when showCardMenu was
     * dispatched, so the caller can tell whether the host handled the menu.
     */
    @Override
    public boolean notifyShowCardMenu(@NotNull BCCardMenu cardMenu, @Nullable final String cardPartner){
        final BCUIMainFragmentCardMenu callback = config.getCardMenuCallback();
        if(callback != null) {
            callback.showCardMenu(cardMenu, cardPartner);
        }

        return config.getCardMenuCallback() != null;
    }

    @Nullable
    @Override
    public BCUIMainFragmentCardMenuCustomItems getCustomCardMenuItems() {
        return this.customCardMenuItems;
    }

    @Override
    public void setCustomCardMenuItems(@Nullable BCUIMainFragmentCardMenuCustomItems value) {
        this.customCardMenuItems = value;
    }


    @Nullable
    @Override
    public String getCustomEndpoint() {
        return this.customEndpoint;
    }

    /**
     * customEndpoint and loyaltyData start as null; the constructor does not read them from the
     * config.
     */
    @Override
    public void setCustomEndpoint(@Nullable String value) {
        this.customEndpoint = value;
    }

    @Nullable
    @Override
    public BCUILoyaltyData getLoyaltyData(){
        return loyaltyData;
    }

    @Override
    public void setLoyaltyData(@Nullable BCUILoyaltyData value){
        this.loyaltyData = value;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
