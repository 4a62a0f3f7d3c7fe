/*
 * Declares the UI layer's central repository contract in three groups. The notify methods report
 * events to the implementation: payments, onboarding, QR scans, card view changes, web view
 * loading, navigation, camera flash and merchant tokens. The accessors read and write session
 * settings such as sound, location, lookup data, promo code, loyalty data and layout overrides.
 * onDestroy releases the repository. The Companion builds the single shared instance from a config
 * plus the m-commerce and token repositories, and must be called before any caller asks for the
 * instance.
 */
package at.privatra.sdk.ui.business;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCCardMenu;
import at.privatra.sdk.token.BCMerchantTokenState;
import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.token.BCTransactionType;
import at.privatra.sdk.ui.BCPaymentScreen;
import at.privatra.sdk.ui.PrivaTraBox;
import at.privatra.sdk.ui.business.entities.BCUIConfig;
import at.privatra.sdk.ui.business.entities.BCUIErrorType;
import at.privatra.sdk.ui.business.entities.BCUIINavigationItem;
import at.privatra.sdk.ui.business.entities.BCUILoyaltyData;
import at.privatra.sdk.ui.business.entities.BCUIMainFragmentCardMenuCustomItems;
import at.privatra.sdk.ui.business.entities.BCUINotification;

import java.util.List;

public interface BCUIIRepository {
    Companion COMPANION = Companion.instance;

    //region notifications
    void notifyReset();
    void notifyReceiveNotification(long notificationId, String title, String text,
                                   boolean notRead, BCNotificationType type);
    void notifyQrCodeScanned(@NonNull final BCCard card);
    /**
     * The callback is nullable, so implementations must cope with a confirmation request that has
     * nowhere to report back. The flag passed here tells the implementation whether the error-code
     * feature applies to this request.
     */
    void notifyRequestPaymentConfirmation(final int amount, @NonNull final String currency,
                                          @NonNull final String message, @NonNull final String optionalMerchantID,
                                          final boolean needErrorCodesFeatureEnabled, @Nullable final PrivaTraBox.BCUIPaymentCallback callback);
    void notifyResetNavigation();

    void notifyPaymentDidSucceed(@NonNull final BCCard card, final int amount,
                                 @NonNull final String currency, @NonNull final String merchant,
                                 @NonNull final String paymentReference);
    void notifyPaymentDidFail(@NonNull final BCCard card, final int amount, @NonNull final String currency,
                              @NonNull final String merchant, @NonNull final String paymentReference);
    void notifyOnboardingCompleted(@NonNull final BCCard card);
    void notifyError(@NonNull final Exception exception);
    /**
     * The error code and message may both be null, while the error type is always required, so
     * implementations can branch on the type alone.
     */
    void notifyPaymentError(@Nullable final String errorCode, @Nullable final String errorMessage, @NonNull final BCUIErrorType type);
    void notifyOnboardingStarted();
    void notifyPaymentConfirmed(@NonNull final BCCard card);
    void notifyLastCardDeleted();
    void notifyCardViewStateChanged(@NonNull final BCPaymentScreen.BCUICardsViewListener.BCUICardViewState viewState);
    void notifyWebViewStartLoading();
    void notifyWebViewLoadingProgress(final int progress);
    void notifyWebViewFinishedLoading();
    /**
     * Every argument may be null, including the target URL and both navigation items.
     */
    void notifyOverrideNavigation(@Nullable final String url, @Nullable final BCUIINavigationItem navigationItem, @Nullable final BCUIINavigationItem currentNavigationItem);
    void notifyCameraFlashStateChanged(final boolean flashEnabled);
    /**
     * This is the only notify method that returns a value, so the caller gets an answer back from
     * the implementation; the default menu and the token id may each be null.
     */
    boolean notifyShowCardMenu(@Nullable final BCCardMenu defaultMenu, @Nullable final String tokenId);

    void notifyDidReceiveMerchantTokenUpdate(BCCard card, BCMerchantTokenState newState);

    void notifyDidRequestUserConfirmation(BCCard card, BCTransactionType transactionType);
    //endregion

    //region accessors
    boolean isSoundEnabled();
    boolean isVibrateEnabled();

    boolean getUserNotificationGranted();
    void setUserNotificationGranted(final boolean value);

    boolean isResumeAllowed();
    void setResumeAllowed(final boolean value);

    /**
     * May return null, so callers must check before iterating.
     */
    @Nullable
    List<BCUINotification> getCachedNotifications();
    void setCachedNotifications(@Nullable final List<BCUINotification> notifications);

    @Nullable
    Location getLocationData();
    void setLocationData(@Nullable final Location locationData);

    /**
     * This flag is a separate value from the stored Location, which is accessed by its own getter
     * and setter above.
     */
    boolean getOverrideLocationData();
    void setOverrideLocationData(final boolean value);

    @Nullable
    String getLookupData();
    void setLookupData(@Nullable final String lookupData);

    @Nullable
    String getAppScheme();
    void setAppScheme(@Nullable final String appScheme);

    @Nullable
    String getRetailerId();
    void setRetailerId(@Nullable final String retailerId);

    @Nullable
    String getCustomEndpoint();
    void setCustomEndpoint(@Nullable final String customEndpoint);

    @Nullable
    String getPromoCode();
    void setPromoCode(@Nullable final String promoCode);

    @Nullable
    BCUILoyaltyData getLoyaltyData();
    void setLoyaltyData(@Nullable final BCUILoyaltyData loyaltyData);

    @Nullable
    BCUIMainFragmentCardMenuCustomItems getCustomCardMenuItems();
    void setCustomCardMenuItems(@Nullable final BCUIMainFragmentCardMenuCustomItems customItems);

    /**
     * A boxed Integer lets null be stored next to every int value, including zero.
     */
    @Nullable
    Integer getCardsTopPadding();

    void setCardsTopPadding(@Nullable final Integer topPadding);

    /**
     * Nullable for the same reason as the padding above: null can be held apart from any colour
     * value.
     */
    @Nullable
    Integer getTopBackgroundColor();

    void setTopBackgroundColor(@Nullable final Integer topBackgroundColor);
    //endregion

    //region util
    void onDestroy();
    //endregion

    final class Companion {
        public static final Companion instance = new Companion();
        /**
         * The field is typed as the concrete BCUIRepository. It stays null until createInstance
         * runs.
         */
        public static BCUIRepository repository;

        /**
         * Each call builds a new BCUIRepository from the three dependencies and overwrites the
         * stored one, so an earlier instance is no longer returned by getInstance.
         */
        public final BCUIIRepository createInstance(@NonNull final BCUIConfig config,
                                   @NonNull final BCUIIMCommerceRepository mCommerceRepository,
                                   @NonNull final BCUIITokenRepository tokenRepository) {
            return repository = new BCUIRepository(config, mCommerceRepository, tokenRepository);
        }

        /**
         * Unlike the other companions in this package, this one does not create lazily: it returns
         * null until createInstance has been called.
         */
        public final BCUIIRepository getInstance() {
            return repository;
        }
    }

}
