package at.privatra.sdk.ui;

import app.ui.BarcodeExpiryTimer.BarcodeExpiryListener;
import app.ui.BottomSheetStateListener;
import app.ui.CardHintPrefs;
import app.ui.CardListUpdater;
import app.ui.CardMenuRunnable;
import app.ui.GestureFilterListener;
import app.ui.ImageLoadingViewListener;
import app.ui.LoyaltyNotificationClickListener;
import app.ui.MCommerceParams;
import app.ui.PaymentScreenLayoutUpdater;
import app.ui.PeekHeightUpdater;
import app.ui.QrResultRunnable;
import app.ui.SelectFirstCardRunnable;
import app.ui.TimeStampComparator;
import app.ui.TokenResultCallback;
import app.ui.VibrateBackgroundTask;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import at.privatra.sdk.core.BCDisplayUtil;
import at.privatra.sdk.token.BCAcknowledgeType;
import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCCardState;
import at.privatra.sdk.token.BCCardMenu;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.BCLoyaltyNotification;
import at.privatra.sdk.token.BCMerchantTokenState;
import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCTokenQRCodeResponse;
import at.privatra.sdk.token.BCTransactionType;
import at.privatra.sdk.token.BCUiSdkConfig;
import at.privatra.sdk.ui.business.BCUIIRepository;
import at.privatra.sdk.ui.business.BCUIITokenRepository;
import at.privatra.sdk.ui.business.entities.BCUIErrorType;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;
import at.privatra.sdk.ui.features.vas.BCUIOverlayWebViewFragment;
import at.privatra.sdk.ui.injection.BCUIComponent;
import com.nostra13.universalimageloader.core.ImageLoader;
import at.privatra.sdk.ui.presentation.views.BCUILocationFragment;
import at.privatra.sdk.ui.presentation.viewservices.BCUIIDialogService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Manages the payment screen fragment and integrates its components.
 */
public class BCPaymentScreen extends BCUILocationFragment
        implements BCFragmentCard.BCCardMenuClickListener, BCFragmentCard.BCPaymentResultListener, BCCardFragmentPagerAdapter.BCPaymentRequestListener, BCTokenManager.BCTokenLoyalityCallback, BCFragmentCardSelect.BCFragmentCardSelectCallback, BCCardFragmentPagerAdapter.BCNotificationListener, BarcodeExpiryListener, BCFragmentCard.BCCrashReportListener, BCFragmentCard.BCBarcodeExpiredListener, BCFragmentCard.BCCardInternalListener, BCUICardOverlay.BCUICardOverlayCallback {

    /**
     * Screen modes that decide whether the bottom sheet may be shown; only BARCODE allows it.
     */
    public enum PaymentScreenState {
        BARCODE, MCOMMERCE_CARD_SELECTION, PAYMENT_TIPPING, SCAN
    }

    /**
     * Static, so the setting is shared by every payment screen instance even though it is set
     * through an instance method.
     */
    public static boolean isSoundAvailable;

    public static boolean isVibrationEnabled;

    public BCUIITokenRepository tokenManager = BCUIITokenRepository.COMPANION.getInstance();

    public BCCardFragmentPagerAdapter cardsAdapter;

    public BCWebViewNavigation webViewNavigation;

    public BCFragmentCard.BCPaymentResultListener bcPaymentRequestListener;

    public BCUICardsViewListener bcUICardsViewListener;

    public BCFragmentCard.BCCrashReportListener bcCrashReportListener;

    /**
     * MCommerceManager for handling MCommerce specific calls and responses on Privatra SDK
     */
    public BCMCommerceManager mCommerceManager;

    public Handler handler;

    /**
     * Once set, it stays true for the life of the fragment, so paging stays disabled and the tab
     * layout stays hidden.
     */
    public boolean barcodeExpired;

    /**
     * Set by any payment request and never cleared here; while true, setCardsInteractive(true)
     * does not re-enable paging.
     */
    public boolean paymentRequested;

    // Views
    public BCWidgetBottomSheetCoordinatorLayout rootLayout;

    public BCWidgetViewPager cardsViewPager;

    public TabLayout cardsTabLayout;

    public CardView retailerCard;

    public CardView loyaltyNotificationCard;

    public FrameLayout cardBottomSheetContainer;

    public BCWidgetWebViewPWA webView;

    public BottomSheetBehavior bottomSheetBehavior;

    // State and customizable values
    public boolean scrollToTopPending;

    /**
     * Starts true so the bottom sheet stays hidden until the web view reports that its first page
     * has finished.
     */
    public boolean pageLoading = true;

    /**
     * Guards the one-time state setup in onViewCreated so that recreating the view does not repeat
     * card selection or the mCommerce flow.
     */
    public boolean initialized = false;

    /**
     * Appended to the bottom sheet URL as "#?retailer=..."; it stays empty unless setRetailer
     * receives a non-empty value.
     */
    public String retailer = "";

    // MCommerce/PWA related
    public MCommerceParams pendingPayment;

    /**
     * The last home URL that was loaded; while set, it takes priority over requesting the bottom
     * sheet URL again.
     */
    public String pendingUrl;

    public BCCardFragmentPagerAdapter.BCNotificationListener bcNotificationListener;

    public BCLoyaltyListener loyaltyListener;

    public PaymentScreenState screenState;

    public boolean loyaltyVisible = true;

    /**
     * Integer.MIN_VALUE means "not set": the default background is kept and no reveal animation
     * runs.
     */
    public int topBackgroundColor = Integer.MIN_VALUE;

    /**
     * Integer.MIN_VALUE means "not set"; other negative values fall back to a 16dp padding in the
     * size calculations, and 0 hides the padding view.
     */
    public int cardsTopPadding = Integer.MIN_VALUE;

    public boolean cardSelectVisible = false;

    public boolean pagingAllowed = true;

    public View topBackgroundView;

    public View cardsTopPaddingView;

    /**
     * Only the first resume waits 1000 ms before the background reveal; the posted runnable then
     * sets this to 0 for later resumes.
     */
    public int backgroundAnimationDelay = 1000;

    /**
     * Bridge for calls coming from the bottom sheet and overlay web views.
     */
    public BCWidgetWebViewPWA.BCWebViewNavigationPWA webViewNavigationPwa = new BCWidgetWebViewPWA.BCWebViewNavigationPWA() {
        @Override
        public boolean onCanPay() {
            // Delegates to the adapter for the currently visible card page.
            return cardsAdapter.onCanPay(cardsViewPager.getCurrentItem());
        }

        @Override
        public void onCloseMiniApp() {
            collapseBottomSheet(true, true);
        }

        @Override
        public void onError(int error) {
            // Marking the page as loading hides the bottom sheet until another page finishes.
            pageLoading = true;
            updateBottomSheetVisibility();
        }

        @Override
        public void onFocused() {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        @Override
        public void onInitiatePayment(String ecomId, boolean enrolledOTA) {
            // A null ecomId ignores the request entirely.
            if (ecomId != null) {
                try {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    // Without an active card, the payment cannot start, so the user is offered
                    // onboarding instead.
                    if (cardsAdapter.getActiveCardList().size() > 0) {
                        pendingPayment = new MCommerceParams(ecomId, enrolledOTA);
                        // pendingPayment must be set before posting so the result callbacks can
                        // route to its success or error URL.
                        processQrCode(pendingPayment.ecomId);
                    } else {
                        BCUIComponent.Companion.get(BCPaymentScreen.this).dialogService().displayDialog(
                                -1,
                                getString(R.string.privatra_sdk_ui_miniapp_error_onboarding_title),
                                getString(R.string.privatra_sdk_ui_miniapp_error_onboarding_message),
                                getString(R.string.privatra_sdk_ui_miniapp_error_onboarding_button_positive),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        onAddCardClicked();
                                    }
                                },
                                getString(R.string.privatra_sdk_ui_miniapp_error_onboarding_button_negative),
                                null,
                                BCUIIDialogService.BCUIDialogType.INFO);
                    }
                } catch (Exception e) {
                    BCLog.e(BCPaymentScreen.class.getSimpleName(), e.getMessage(), e);
                }
            }
        }

        @Override
        public void onLoadInternal(String url) {
            if (bcUICardsViewListener != null) {
                bcUICardsViewListener.showUrl(url, BCUICardsViewListener.BCUIUrlType.PORTAL);
            }
        }

        @Override
        public void onMinimizeWebview() {
            collapseBottomSheet(true, false);
        }

        @Override
        public void onOpenOverlayWebView(String ecomId, String title, float heightPercentage, String colorString) {
            showOverlayWebView(ecomId, title, heightPercentage, colorString);
        }

        @Override
        public void onOpenScanner() {
            // Switches the screen to SCAN mode first, which hides the bottom sheet before the card
            // opens its scanner.
            onCardPortalScannerClicked(null, false);
            cardsAdapter.onOpenScanner(cardsViewPager.getCurrentItem());
        }

        @Override
        public void onPageFinished() {
            // Runs before pageLoading is cleared, so the sheet state is handled with the previous
            // visibility.
            handleSheetState(BCPaymentScreen.this, bottomSheetBehavior.getState());
            pageLoading = false;
            updateBottomSheetVisibility();
        }

        @Override
        public void onPageStarted() {
            pageLoading = true;
        }

        @Override
        public void onPlaySound(String type) {
            // Unknown types play nothing, and playback failures are swallowed so a web request
            // cannot crash the screen.
            if (isSoundAvailable()) {
                try {
                    BCUtilMediaPlayer player = new BCUtilMediaPlayer(getContext());
                    if (type.compareToIgnoreCase("YES") == 0) {
                        player.playSound("sounds/Blue_Code_Beep_YES.wav");
                    } else if (type.compareToIgnoreCase("NO") == 0) {
                        player.playSound("sounds/Blue_Code_Beep_NO.wav");
                    } else if (type.compareToIgnoreCase("NOTIFICATION") == 0) {
                        player.playSound("sounds/Blue_Code_Beep_NOTIFICATION.mp3");
                    }
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onRefreshed() {
            handleSheetState(BCPaymentScreen.this, bottomSheetBehavior.getState());
        }

        @Override
        public void onRequestLocationPermission() {
            requestLocationPermission();
        }

        @Override
        public void onRequestLoyaltyId() {
            // The literal string "null" is sent when no loyalty listener is registered, not a null
            // reference.
            String loyaltyCredentials = "null";
            if (loyaltyListener != null) {
                loyaltyCredentials = loyaltyListener.getLoyaltyData();
            }
            webView.sendLoyaltyId(loyaltyCredentials);
        }

        @Override
        public void onShareString(String payload) {
            if (bcUICardsViewListener != null) {
                bcUICardsViewListener.shareString(payload);
            }
        }

        @Override
        public void onStartOnboarding() {
            onAddCardClicked();
        }

        @Override
        public void onVibrate() {
            // The same static flag is checked twice, so vibration needs only that one flag.
            if (isVibrationEnabled()) {
                FragmentActivity activity = getActivity();
                if (BCPaymentScreen.isVibrationEnabled()) {
                    new VibrateBackgroundTask(activity).execute();
                }
            }
        }
    };

    /**
     * Overrides the default Androids onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // component is not declared in this class; it is assigned from the inherited scope.
        component = BCUIComponent.Companion.get(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        mCommerceManager = BCMCommerceManager.Builder.create();
        // Clears expiry tracking left over from a previous screen so that old barcodes are not
        // reported as expired.
        BCUtilBarcodeTimeoutManager.clearBarcodeTimeoutMap();
        handler = new Handler();
        // The fragment is passed as every listener the adapter needs.
        cardsAdapter = new BCCardFragmentPagerAdapter(getChildFragmentManager(), handler, this, this, this, this, this, this, this, this);
        // Cards that are already available are shown at once; TokenResultCallback receives later
        // results.
        List<BCCard> cards = BCUtilTokenHandler.getInstance().getCards(new TokenResultCallback(this));
        if (cards != null) {
            List cardImpls = wrapCards(cards);
            // The card wrappers are ordered with TimeStampComparator before they are handed to the
            // adapter.
            Collections.sort(cardImpls, new TimeStampComparator());
            cardsAdapter.addCards(cardImpls);
            cardsAdapter.notifyDataSetChanged();
            // When an active card already exists, the hint is consumed without being shown, so
            // showHintOverlay will not display it.
            if (hasActiveCard(cards)) {
                Context context = getContext();
                if (CardHintPrefs.instance == null) {
                    CardHintPrefs.instance = new CardHintPrefs(context);
                }
                CardHintPrefs.instance.consumeCardHintOverlay();
            }
            showHintOverlay(cards);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.privatra_sdk_ui_payment_screen, container, false);
    }

    /**
     * Tap on add card button in the payment screen.
     */
    @Override
    public void onAddCardClicked() {
        BCUIIRepository.COMPANION.getInstance().notifyOnboardingStarted();
        if (bcUICardsViewListener != null) {
            BCUtilTokenHandler.getInstance().requestNewCardUrl(new BCTokenManager.BCTokenResultCallback() {
                @Override
                public void onError(BCTokenException error) {
                    bcUICardsViewListener.showError(error);
                }

                @Override
                public void onResult(Object result) {
                    String resultUrl = (String) result;
                    // The flag is appended with "&", which assumes the URL already contains a
                    // query string.
                    bcUICardsViewListener.showUrl(resultUrl + "&uses_new_url_scheme=1", BCUICardsViewListener.BCUIUrlType.NEW_CARD);
                }
            });
        }
    }

    /**
     * Function to handle back button press.
     * @return true if the back button press was handled.
     */
    public boolean onBackPressed() {
        // The back press is only taken while the web view sheet is expanded and enabled; otherwise
        // the host handles it.
        if (webView != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED && cardBottomSheetContainer.isEnabled()) {
            // The web view history is used first; the sheet collapses only when there is nothing
            // to go back to.
            if (webView != null && !webView.navigateBack()) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            return true;
        }
        return false;
    }

    /**
     * Handles an expired barcode.
     * @param barcodeWithTimestamp Which barcode is expired.
     */
    @Override
    public void onBarcodeExpired(final String barcodeWithTimestamp) {
        // The timeout manager is checked again, so a stale callback for a barcode that is no
        // longer tracked as expired is ignored.
        if (BCUtilBarcodeTimeoutManager.isBarcodeExpired(barcodeWithTimestamp)) {
            barcodeExpired = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cardsAdapter.onBarcodeExpired(barcodeWithTimestamp);
                    // While a payment is pending, the cards stay locked even after expiry.
                    if (!paymentRequested) {
                        loyaltyVisible = true;
                        setCardsInteractive(true);
                    }
                }
            });
        }
    }

    /**
     * Sends the camera flash state to {@link BCUICardsViewListener}.
     * @param isFlashOn Camera flash state.
     */
    @Override
    public void onCameraFlashStateChanged(boolean isFlashOn) {
        bcUICardsViewListener.onCameraFlashStateChanged(isFlashOn);
    }

    /**
     * Continues the onboarding of a card, either in the external browser or via the listener.
     * @param card Card to be onboarded.
     */
    @Override
    public void onCardContinueOnboarding(BCCard card) {
        if (card.getPortalUrl() != null) {
            if (card.getPortalUrl().startsWith("externalbrowser://")) {
                String onboardingUrl = String.format("https://%s", card.getPortalUrl().substring(18, card.getPortalUrl().length()));
                openExternalUrl(onboardingUrl);
            } else if (bcUICardsViewListener != null) {
                bcUICardsViewListener.showUrl(card.getPortalUrl() + "&uses_new_url_scheme=1", BCUICardsViewListener.BCUIUrlType.ONBOARDING);
            }
        }
    }

    /**
     * Sets the screen state to {@link PaymentScreenState#BARCODE}.
     */
    @Override
    public void onCardOverlayClicked() {
        screenState = PaymentScreenState.BARCODE;
        updateBottomSheetVisibility();
    }

    /**
     * Sets the correct payment screen UI when a card portal menu item is clicked.
     * @param card Which card is the menu item clicked for.
     */
    @Override
    public void onCardPortalMenuClick(BCCard card) {
        screenState = PaymentScreenState.BARCODE;
        loyaltyVisible = true;
        setCardsInteractive(true);
        cardsAdapter.hideUnreadMessagesBagde();
        if (bcUICardsViewListener != null) {
            showProgress(true);
            final long startTime = System.currentTimeMillis();
            // A null card requests the menu with a null id.
            tokenManager.requestCardMenuItemsForCard(card == null ? null : card.getId(), new BCTokenManager.BCTokenResultCallback() {
                @Override
                public void onError(BCTokenException error) {
                    showProgress(false);
                    bcUICardsViewListener.showError(error);
                }

                @Override
                public void onResult(Object result) {
                    final BCCardMenu cardMenu = (BCCardMenu) result;
                    long maxDelay = 500;
                    long ts = System.currentTimeMillis() - startTime;
                    // Keeps the progress indicator up for at least 500 ms: a reply after 120 ms
                    // waits another 500 ms, and a reply after 600 ms is shown at once.
                    if (ts >= maxDelay) ts = 0;
                    else ts = maxDelay;
                    handler.postDelayed(new CardMenuRunnable(BCPaymentScreen.this, card, cardMenu), ts);
                }
            });
        }
    }

    /**
     * Opens the BCUICardsViewListener showError menu with the relevant error.
     * @param error Error for the card portal menu click.
     */
    @Override
    public void onCardPortalMenuClickError(BCTokenException error) {
        if (bcUICardsViewListener != null) {
            bcUICardsViewListener.showError(error);
        }
    }

    /**
     * Sets the screen state when the scanner is opened or closed from the card menu.
     * @param card Which card is clicked in the card menu.
     * @param scannerClosed If true the screen state returns to {@link PaymentScreenState#BARCODE},
     *                      otherwise it is set to {@link PaymentScreenState#SCAN}.
     */
    @Override
    public void onCardPortalScannerClicked(BCCard card, boolean scannerClosed) {
        screenState = scannerClosed ? PaymentScreenState.BARCODE : PaymentScreenState.SCAN;
        loyaltyVisible = scannerClosed;
        setCardsInteractive(scannerClosed);
        updateBottomSheetVisibility();
    }

    /**
     * Passes the state that is requested to {@link BCUICardsViewListener}.
     * @param state The requested state.
     */
    @Override
    public void onCardStateChanged(BCFragmentCard.FragmentState state) {
        if (bcUICardsViewListener != null) {
            BCUICardsViewListener.BCUICardViewState viewState = null;
            // The mapping depends on the ordinal order of FragmentState; reordering that enum
            // changes the view state. Other ordinals pass null to the listener.
            switch (state.ordinal()) {
                case 0:
                    viewState = BCUICardsViewListener.BCUICardViewState.BARCODE;
                    break;
                case 1:
                    viewState = BCUICardsViewListener.BCUICardViewState.SCAN;
                    break;
                case 2:
                    viewState = BCUICardsViewListener.BCUICardViewState.BLUEBUY;
                    break;
            }
            bcUICardsViewListener.onViewStateChanged(viewState);
        }
    }

    /**
     * Closes the bottom sheet menu when a button is pressed.
     * @return True if the menu was closed.
     */
    public boolean onCloseMenuClicked() {
        // The sheet only collapses when the web view can go back; the home URL is restored
        // afterwards.
        return collapseBottomSheet(false, true);
    }

    /**
     * Deletes a card from the list and updates the payment screen UI.
     * @param card Which card should be removed from the card portal.
     */
    @Override
    public void onRemoveCardClicked(BCCard card) {
        screenState = PaymentScreenState.BARCODE;
        loyaltyVisible = true;
        setCardsInteractive(true);
        cardsAdapter.hideUnreadMessagesBagde();
        updateBottomSheetVisibility();
        // The card is removed only after the user confirms the dialog.
        DialogInterface.OnClickListener listener = new CardRemoveListener(this, card);
        getDialogService().showSystemAlert(
                -1,
                getString(R.string.privatra_sdk_ui_onboarding_cancel) + "?",
                getString(R.string.privatra_sdk_ui_onboarding_cancel_desc),
                getString(R.string.privatra_sdk_ui_button_ok),
                listener,
                getString(R.string.privatra_sdk_ui_payment_value_header_cancel),
                null
        );
    }

    /**
     * Deletes a suspended card from the list and updates the payment screen UI.
     * @param card Suspended card to be deleted.
     */
    @Override
    public void onRemoveSuspendedCardClicked(BCCard card) {
        screenState = PaymentScreenState.BARCODE;
        loyaltyVisible = true;
        setCardsInteractive(true);
        cardsAdapter.hideUnreadMessagesBagde();
        updateBottomSheetVisibility();
        DialogInterface.OnClickListener listener = new SuspendedCardRemoveListener(this, card);
        getDialogService().showSystemAlert(
                -1,
                getString(R.string.privatra_sdk_ui_suspended_delete) + "?",
                getString(R.string.privatra_sdk_ui_suspended_delete_desc),
                getString(R.string.privatra_sdk_ui_button_ok),
                listener,
                getString(R.string.privatra_sdk_ui_payment_value_header_cancel),
                null
        );
    }

    /**
     * Overrides the default Androids onResume.
     */
    @Override
    public void onResume() {
        super.onResume();

        // While the token handler is locked, the card views are hidden; nothing here makes them
        // visible again.
        if (!BCUtilTokenHandler.getInstance().isUnlocked()) {
            cardsViewPager.setVisibility(View.GONE);
            cardsTabLayout.setVisibility(View.GONE);
            retailerCard.setVisibility(View.GONE);
            loyaltyNotificationCard.setVisibility(View.GONE);
        }

        if (webView != null) {
            webView.onResume();
            webView.forceCacheIfOffline();
        }

        updateBottomSheetVisibility();

        // The top background reveal is delayed so it runs after the first layout, and only
        // immediately on later resumes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundAnimationDelay = 0;
                showTopBackgroundAnimation(true, null);
            }
        }, backgroundAnimationDelay);
    }

    /**
     * Sets the state of a selected card.
     * @param card Currently selected card.
     */
    @Override
    public void onSelectedCard(BCCardImpl card) {
        cardsViewPager.setVisibility(View.VISIBLE);
        // The selection overlay is closed before the pager is moved.
        if (cardSelectVisible) hideCardSelectFragment();
        int newCardIndex = cardsAdapter.getCardPosition(card);
        // Paging is locked only when the page actually changes.
        if (cardsViewPager.getCurrentItem() != newCardIndex) {
            setCardsInteractive(false);
            selectCardPage(newCardIndex);
        }
        if (mCommerceManager.isMCommerceSession()) {
            cardsAdapter.startMCommerceSession(newCardIndex);
        }
    }

    /**
     * Redirects the button to a card onboarding page in BCUICardsViewListener.
     */
    @Override
    public void onSuspendedCardClicked() {
        bcUICardsViewListener.showUrl(getString(R.string.privatra_sdk_ui_card_suspended_url), BCUICardsViewListener.BCUIUrlType.ONBOARDING);
    }

    /**
     * Overrides the default Androids onViewCreated. Initializes the screen UI.
     * @param view Root view of the payment screen.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootLayout = view.findViewById(R.id.payment_root_layout);
        cardsViewPager = view.findViewById(R.id.payment_screen_cards_viewpager);
        cardsTabLayout = view.findViewById(R.id.payment_screen_cards_tablayout);
        retailerCard = view.findViewById(R.id.payment_screen_retailer);
        loyaltyNotificationCard = view.findViewById(R.id.payment_screen_loyalty_notification);
        topBackgroundView = view.findViewById(R.id.payment_top_background);
        cardsTopPaddingView = view.findViewById(R.id.payment_cards_top_padding);

        cardsViewPager.setAdapter(cardsAdapter);
        // A high offscreen limit keeps the card fragments alive, so registered fragments stay
        // available by index.
        cardsViewPager.setOffscreenPageLimit(10);
        cardsViewPager.setPageMargin(BCDisplayUtil.DPI2PX(requireContext(), 2));
        cardsTabLayout.setupWithViewPager(cardsViewPager);
        cardsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // The index is stored so the same card is selected again the next time the screen
                // opens.
                BCUtilTokenHandler.getInstance().setCardIndex(position);
                applyCardMeta(position);
            }
        });

        BCUiSdkConfig uiSdkConfig = tokenManager.getUiSdkConfig();
        // With no config, the web view sheet is shown by default; when the VAS view is turned off,
        // the container is removed from the layout and webView stays null.
        if (uiSdkConfig == null || uiSdkConfig.isVasView()) {
            cardBottomSheetContainer = view.findViewById(R.id.payment_screen_bottom_sheet_container);
            cardBottomSheetContainer.setVisibility(View.GONE);
            // Starts disabled and hidden; updateBottomSheetVisibility enables it once the state
            // allows.
            cardBottomSheetContainer.setEnabled(false);
            webView = view.findViewById(R.id.fragment_payment_screen_bottom_sheet_webview_pwa);
            bottomSheetBehavior = BottomSheetBehavior.from(cardBottomSheetContainer);
            webView.setBottomSheetBehavior(bottomSheetBehavior);

            // The peek height is computed after the tab layout has been laid out.
            cardsTabLayout.post(new PeekHeightUpdater(this, view));
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetStateListener(this));
            rootLayout.setGestureDetector(new BCUtilSimpleGestureFilter(getActivity(), new GestureFilterListener()));
            webView.setupWebView(webViewNavigationPwa);
            loadBottomSheetUrl();
        } else {
            cardBottomSheetContainer = view.findViewById(R.id.payment_screen_bottom_sheet_container);
            rootLayout.removeView(cardBottomSheetContainer);
        }

        BCUtilTokenHandler.getInstance().setBCTokenLoyaltyCallback(this);
        if (!initialized) {
            initialized = true;
            screenState = PaymentScreenState.BARCODE;
            if (mCommerceManager.isMCommerceSession()) {
                // In mCommerce mode, the cards stay hidden until one is chosen, either
                // automatically or by the user.
                cardsViewPager.setVisibility(View.INVISIBLE);
                setCardsInteractive(false);
                List<BCCardImpl> activeCards = cardsAdapter.getActiveCardList();

                if (activeCards.size() == 0) {
                    // No active card ends the mCommerce session with an error.
                    mCommerceManager.finishWithError(getActivity(), new BCTokenException("NO_ACTIVE_CARD"));
                } else if (activeCards.size() == 1) {
                    // A single active card is chosen automatically.
                    handler.post(new SelectFirstCardRunnable(this, activeCards));
                } else {
                    screenState = PaymentScreenState.MCOMMERCE_CARD_SELECTION;
                    updateBottomSheetVisibility();
                    cardSelectVisible = true;
                    loyaltyVisible = false;
                    cardsTabLayout.setVisibility(View.INVISIBLE);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    BCFragmentCardSelect cardSelectFragment = BCFragmentCardSelect.newInstance(activeCards, this);
                    transaction.add(R.id.payment_container, cardSelectFragment, "bcfragmentcardselecttag");
                    // commitAllowingStateLoss lets this run after the state was saved; the
                    // fragment is added to the back stack so back can close it.
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commitAllowingStateLoss();
                }
            } else {
                if (cardsAdapter.hasCards()) {
                    updateTabLayoutVisibility();
                }
                updateLoyaltyNotification();
                selectCardPage(BCUtilTokenHandler.getInstance().getLastCardIndex());
                applyCardMeta(BCUtilTokenHandler.getInstance().getLastCardIndex());
            }

            showHintOverlay(cardsAdapter.getCards());
        }
        // Reapplies the last interactivity setting to the newly created views.
        setCardsInteractive(pagingAllowed);

        if(topBackgroundColor != Integer.MIN_VALUE) {
            topBackgroundView.setBackgroundColor(topBackgroundColor);
        }

        if(cardsTopPadding != Integer.MIN_VALUE) {
            // A positive value sets the padding height in pixels; zero or a negative value hides
            // the padding view.
            if (cardsTopPadding > 0) {
                ConstraintLayout.LayoutParams newLayoutParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        cardsTopPadding
                );

                cardsTopPaddingView.setLayoutParams(newLayoutParams);
                cardsTopPaddingView.setVisibility(View.VISIBLE);
            } else {
                cardsTopPaddingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Overrides the default Androids onPause. Cancels a running MCommerce session and pauses the webView.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels a running mCommerce session, and pending payment and home URL
        // state is dropped.
        if (mCommerceManager != null && mCommerceManager.isMCommerceSession()) {
            mCommerceManager.finishWithCancel(getActivity());
        }

        pendingUrl = null;
        pendingPayment = null;

        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Tells if a payment confirmation request has been received.
     * @param index Index of the card.
     */
    @Override
    public void onPaymentConfirmationRequestReceived(final int index) {
        paymentRequested = true;
        onPaymentRequestReceived(index);
        // Unlike onPaymentRequestReceived, this hides the loyalty notification.
        loyaltyVisible = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loyaltyNotificationCard.getVisibility() == View.VISIBLE) {
                    loyaltyNotificationCard.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Deactivate the buttons on the payment screen menu for initiating payment.
     * @param index Index of the card.
     */
    @Override
    public void onPaymentRequestReceived(final int index) {
        paymentRequested = true;
        loyaltyVisible = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BCFragmentCard fragmentCard = cardsAdapter.getRegisteredFragment(cardsViewPager.getCurrentItem());
                if (fragmentCard != null) {
                    fragmentCard.deactivateMenuButtons();
                    // The BlueBuy and scanner views are hidden only when the request is for the
                    // card that is currently shown.
                    fragmentCard.hideBlueBuyFragment(cardsViewPager.getCurrentItem() == index);
                    fragmentCard.hideScannerFragment(cardsViewPager.getCurrentItem() == index);
                    if (cardsViewPager.getCurrentItem() != index) {
                        cardsViewPager.setCurrentItem(index);
                        // After switching pages, the new page's fragment is deactivated too; this
                        // assumes it is already registered.
                        fragmentCard = cardsAdapter.getRegisteredFragment(cardsViewPager.getCurrentItem());
                        fragmentCard.deactivateMenuButtons();
                    }
                    cardsViewPager.setPagingEnabled(false);
                    cardsTabLayout.setVisibility(View.INVISIBLE);
                    if (loyaltyNotificationCard.getVisibility() == View.INVISIBLE) {
                        loyaltyNotificationCard.setVisibility(View.VISIBLE);
                    }
                    // Only the non-tipping state lets the bottom sheet show.
                    screenState = fragmentCard.isTippingState()
                            ? PaymentScreenState.PAYMENT_TIPPING
                            : PaymentScreenState.BARCODE;
                    updateBottomSheetVisibility();
                }
            }
        });
    }

    /**
     * Returns to the barcode view after a promotion code was scanned.
     * @param card Card the code was scanned for.
     */
    @Override
    public void onPromotionCodeScanned(BCCard card) {
        onCardPortalScannerClicked(card, true);
    }

    /**
     * Updates the loyalty notification when one is received.
     */
    @Override
    public void onReceiveLoyaltyNotification() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateLoyaltyNotification();
            }
        });
    }

    /**
     * Forwards a received notification to the notification listener.
     */
    @Override
    public void onReceiveNotification(long notificationId, String requestId, String message, boolean reportable, BCNotificationType type) {
        if (bcNotificationListener != null) {
            bcNotificationListener.onReceiveNotification(notificationId, requestId, message, reportable, type);
        }
    }

    /**
     * Tells if a barcode has been clicked for refresh.
     */
    @Override
    public void onRefreshBarcodeClicked() {
        if (isAdded() && getActivity() != null) {
            // A refresh is handled by going back through the activity.
            getActivity().onBackPressed();
        }
    }

    /**
     * BCReportCrashListener will inform BCReportCrashCallback when a crash is reported.
     */
    @Override
    public void onReportCrash(Exception e) {
        if (bcCrashReportListener != null) {
            bcCrashReportListener.onReportCrash(e);
        }
    }

    /**
     * Sends information on payment initiation result to the listener.
     * @param card The card that the payment was for.
     * @param errorCode Numeric error code.
     * @param errorId Error code as string.
     * @param errorMessage Message describing the error.
     * @param errorDetails Details describing the error.
     */
    @Override
    public void paymentDidFail(BCCard card, int errorCode, String errorId, String errorMessage, String errorDetails) {
        // The pending payment's URLs are used only once: the overlay is used when the flag is set,
        // the web view otherwise.
        if (pendingPayment != null) {
            if (pendingPayment.enabled) {
                showOverlayWebView(pendingPayment.xError, null, 100, null);
            } else {
                webView.loadIntentUrl(pendingPayment.xError);
            }
            pendingPayment = null;
        }
        if (bcPaymentRequestListener != null) {
            bcPaymentRequestListener.paymentDidFail(card, errorCode, errorId, errorMessage, errorDetails);
        }
    }

    /**
     * Sends information on payment initiation result to the listener.
     * @param card The card that the payment was for.
     * @param resultCode Numeric result code.
     * @param reference A unique reference to the transaction history element.
     * @param message Message describing what happened.
     * @param details Details describing what happened.
     */
    @Override
    public void paymentDidSucceed(BCCard card, int resultCode, String reference, String message, String details) {
        if (pendingPayment != null) {
            if (pendingPayment.enabled) {
                showOverlayWebView(pendingPayment.xSuccess, null, 100, null);
            } else {
                webView.loadIntentUrl(pendingPayment.xSuccess);
            }
            pendingPayment = null;
        }
        if (bcPaymentRequestListener != null) {
            bcPaymentRequestListener.paymentDidSucceed(card, resultCode, reference, message, details);
        }
    }

    /**
     * Sends information on payment initiation error to the listener.
     * @param errorName Name of the error.
     * @param errorDescription Description of the error.
     * @param type Type of the error.
     */
    @Override
    public void paymentError(String errorName, String errorDescription, BCUIErrorType type) {
        if (pendingPayment != null) {
            if (pendingPayment.enabled) {
                showOverlayWebView(pendingPayment.xError, null, 100, null);
            } else {
                webView.loadIntentUrl(pendingPayment.xError);
            }
            pendingPayment = null;
        }
        if (bcPaymentRequestListener != null) {
            bcPaymentRequestListener.paymentError(errorName, errorDescription, type);
        }
    }

    /**
     * Posts the QR code together with the offline barcode of the current card.
     * @param paymentToken Data encoded into the QR code.
     */
    public void processQrCode(String paymentToken) {
        String offlineBarcode = null;
        // The last adapter page is excluded from the offline barcode lookup, so it is posted with
        // none.
        if (cardsViewPager.getCurrentItem() < cardsAdapter.getCount() - 1) {
            BCCardImpl card = cardsAdapter.getCardImpl(cardsViewPager.getCurrentItem());
            offlineBarcode = card.getOfflineBCBarcode();
        }

        BCUtilTokenHandler.getInstance().postQRCode(paymentToken, offlineBarcode, new BCTokenManager.BCTokenResultCallback() {
            @Override
            public void onError(BCTokenException error) {
                getDialogService().showSystemAlert(
                        0,
                        getString(R.string.privatra_sdk_ui_promo_invalid_title),
                        getString(R.string.privatra_sdk_ui_promo_invalid_text),
                        getString(R.string.privatra_sdk_ui_button_ok),
                        null,
                        null,
                        null
                );
            }

            @Override
            public void onResult(Object response) {
                BCTokenQRCodeResponse qrCodeResponse = (BCTokenQRCodeResponse) response;
                handler.post(new QrResultRunnable(BCPaymentScreen.this, qrCodeResponse));
            }
        });
    }

    /**
     * Requests the confirmation of a payment.
     * @param registeredCard Index registered for the card.
     * @param shopName Name of the shop where the card is registered.
     * @param amount Amount of the payment.
     * @param currency Currency of the payment.
     * @param limitOverride Determines the override for the payment limit.
     * @param callback Callback receiving the confirmation result.
     */
    @Override
    public void requestPaymentConfirmation(int registeredCard, String shopName, String amount, String currency, boolean limitOverride, PrivaTraBox.BCUIPaymentCallback callback) {
        if (bcPaymentRequestListener != null) {
            bcPaymentRequestListener.requestPaymentConfirmation(registeredCard, shopName, amount, currency, limitOverride, callback);
        }
    }

    /**
     * Acknowledges a notification of a type. The type can be about a payment or a message.
     * @param notificationId Identifier of the notification to be acknowledged.
     * @param type Action chosen by the user in the app (confirm or cancel)
     */
    public void acknowledgeNotification(long notificationId, BCAcknowledgeType type) {
        BCUtilTokenHandler.getInstance().acknowledgeNotification(notificationId, type);
    }

    /**
     * Forwards a merchant token update to the payment result listener.
     * @param bcCard Card that was updated.
     * @param mMetaData New merchant token state.
     */
    @Override
    public void didReceiveMerchantTokenUpdate(BCCard bcCard, BCMerchantTokenState mMetaData) {
        if (bcPaymentRequestListener != null) {
            bcPaymentRequestListener.didReceiveMerchantTokenUpdate(bcCard, mMetaData);
        }
    }

    /**
     * Forwards a callback with information about whether or not the card has requested confirmation
     * of an user action.
     * @param card Card to be processed.
     * @param bcTransactionType Type of the requested transaction.
     */
    @Override
    public void didRequestUserConfirmation(BCCard card, BCTransactionType bcTransactionType) {
        if (bcPaymentRequestListener != null) {
            bcPaymentRequestListener.didRequestUserConfirmation(card, bcTransactionType);
        }
    }

    /**
     * Removes the card selection fragment and returns to the barcode state.
     */
    @Override
    public void hideCardSelectFragment() {
        screenState = PaymentScreenState.BARCODE;
        updateBottomSheetVisibility();
        cardSelectVisible = false;
        // Assumes the select fragment is still attached; remove with a missing fragment would
        // fail.
        getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("bcfragmentcardselecttag")).commitAllowingStateLoss();
    }

    /**
     * Refreshes the card list.
     */
    public void updateCards() {
        BCUtilTokenHandler.getInstance().getCards(new BCTokenManager.BCTokenResultCallback() {
            @Override
            public void onError(BCTokenException error) {
                BCLog.e("PAYMENTSCREEN", "Update failed", error);
            }

            @Override
            public void onResult(Object object) {
                List result = (List) object;
                handler.post(new CardListUpdater(BCPaymentScreen.this, result));
                // Runs on the callback thread, while the list update itself is posted to the
                // handler.
                showHintOverlay(result);
            }
        });
    }

    /**
     * Unregisters the payment and loyalty callbacks.
     */
    @Override
    public void onDestroy() {
        BCUtilTokenHandler.getInstance().unregisterPaymentCallback(cardsAdapter);
        BCUtilTokenHandler.getInstance().unregisterLoyaltyCallback(this);
        super.onDestroy();
    }

    /**
     * Opens a deeplink to an overlay view.
     * @param deeplink String of the overlay.
     */
    @Override
    public void onOpenDeepLink(String deeplink) {
        if (deeplink != null && !deeplink.isEmpty()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(deeplink));
                startActivity(intent);
            } catch (Exception e) {
                BCLog.e(BCPaymentScreen.class.getName(), "Failed to open overlay deep link.", e);
            }
        }
    }

    /**
     * Opens a certain URL from a notification of type message.
     * @param url String of the URL.
     */
    @Override
    public void onOpenNotificationUrl(String url) {
        if (bcUICardsViewListener != null) {
            bcUICardsViewListener.showUrl(url, BCUICardsViewListener.BCUIUrlType.MESSAGE);
        }
    }

    /**
     * Opens the external provided URL in a browser.
     * @param url String of the URL.
     */
    @Override
    public void onOpenUrlExternal(String url) {
        if (url != null && !url.isEmpty()) {
            openExternalUrl(url);
        }
    }

    /**
     * Opens the internal provided URL in the corresponding customized WebView.
     * @param url String of the URL.
     */
    @Override
    public void onOpenUrlInternal(String url) {
        if (url != null && !url.isEmpty()) {
            if (bcUICardsViewListener != null) {
                bcUICardsViewListener.showUrl(url, BCUICardsViewListener.BCUIUrlType.PORTAL);
            }
        }
    }

    /**
     * Opens the overlay WebView.
     * @param url String of the URL for the PWA.
     */
    @Override
    public void onOpenWebViewUrlInternal(String url) {
        showOverlayWebView(url, null, 100, null);
    }

    /**
     * Updates the layout of the notification about loyalty.
     */
    private void updateLoyaltyNotification() {
        final BCLoyaltyNotification loyaltyNotification = BCUtilTokenHandler.getInstance().getValidatedLoyaltyNotification();
        if (loyaltyNotification != null) {
            CardView notificationCardView = loyaltyNotificationCard;
            int color;
            try {
                // An empty or unparsable color falls back to white for the background and blue for
                // the text.
                color = loyaltyNotification.getBackgroundColor() == null || loyaltyNotification.getBackgroundColor().isEmpty()
                        ? ContextCompat.getColor(getContext(), R.color.blue_code_white)
                        : Color.parseColor(loyaltyNotification.getBackgroundColor());
            } catch (Exception e) {
                color = ContextCompat.getColor(getContext(), R.color.blue_code_white);
            }

            int fontColor;
            try {
                fontColor = loyaltyNotification.getFontColor() == null || loyaltyNotification.getFontColor().isEmpty()
                        ? ContextCompat.getColor(getContext(), R.color.blue_code_blue)
                        : Color.parseColor(loyaltyNotification.getFontColor());
            } catch (Exception e) {
                fontColor = ContextCompat.getColor(getContext(), R.color.blue_code_blue);
            }

            notificationCardView.setCardBackgroundColor(color);

            if (loyaltyNotification.getUrl() == null || loyaltyNotification.getUrl().isEmpty()) {
                notificationCardView.setOnClickListener(null);
            } else {
                notificationCardView.setOnClickListener(new LoyaltyNotificationClickListener(this, loyaltyNotification));
            }

            ImageView iconView = notificationCardView.findViewById(R.id.loyalty_icon);
            // Icon data is accepted but does nothing; the icon URL is used only when no data is
            // present.
            if (loyaltyNotification.getIconData() != null && !loyaltyNotification.getIconData().isEmpty()) {
            } else if (loyaltyNotification.getIconUrl() != null && !loyaltyNotification.getIconUrl().isEmpty()) {
                ImageLoader.getInstance().displayImage(loyaltyNotification.getIconUrl(), iconView, null, new ImageLoadingViewListener(iconView), null);
            } else {
                iconView.setVisibility(View.GONE);
            }

            TextView text = notificationCardView.findViewById(R.id.loyalty_message);
            text.setText(loyaltyNotification.getMessage());
            text.setTextColor(fontColor);
            text.setVisibility(View.VISIBLE);

            // Uses INVISIBLE rather than GONE, so the space stays reserved while payment or scan
            // mode hides it.
            if (loyaltyVisible) loyaltyNotificationCard.setVisibility(View.VISIBLE);
            else loyaltyNotificationCard.setVisibility(View.INVISIBLE);

            FragmentActivity activity = getActivity();
            if (BCPaymentScreen.isVibrationEnabled()) {
                new VibrateBackgroundTask(activity).execute();
            }
        } else {
            loyaltyNotificationCard.setVisibility(View.GONE);
        }
        // The notification's visibility controls whether the bottom sheet is allowed.
        updateBottomSheetVisibility();
    }

    /**
     * Loads the home URL into the bottom sheet WebView and then requests the location.
     * @param url String of the home URL.
     */
    public final void loadHomeUrl(String url) {
        // Recorded before loading, even when there is no web view.
        pendingUrl = url;
        if (webView != null) {
            webView.loadHome(url);
            // Asks for location after 200 ms; failures are ignored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        requestLocation();
                    } catch (Exception e) {

                    }
                }
            }, 200);
        }
    }

    /**
     * Collapses the bottom menu.
     * @param ignoreUrlCheck True if menu should be closed.
     * @param restoreDefaultUrl True if menu URL should be restored.
     * @return True if bottom sheet menu is closed.
     */
    public final boolean collapseBottomSheet(boolean ignoreUrlCheck, boolean restoreDefaultUrl) {
        // Without ignoreUrlCheck, the sheet collapses only when the web view has history.
        if (webView != null
                && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                && (webView.canGoBack() || ignoreUrlCheck)) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            if (restoreDefaultUrl) {
                if (pendingUrl != null) {
                    loadHomeUrl(pendingUrl);
                } else {
                    loadBottomSheetUrl();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards a new location to the overlay and bottom sheet WebViews.
     * @param location Location that has been changed.
     */
    @Override
    public void setLocation(Location location) {
        if (location != null) {
            BCUIOverlayWebViewFragment overlay = (BCUIOverlayWebViewFragment) getChildFragmentManager().findFragmentByTag("OverlayWebView");
            if (overlay != null) {
                overlay.setLocation(location);
            }

            if (webView != null) {
                webView.sendLocation(location);
            }
        }
    }

    /**
     * Handles the call to the WebView for a minimized bottom sheet menu.
     * @param screen Payment screen owning the bottom sheet.
     * @param status Status of the bottom sheet menu.
     */
    public static void handleSheetState(BCPaymentScreen screen, int status) {
        BCWidgetWebViewPWA wrapper = screen.webView;

        if (wrapper != null && screen.webViewNavigation != null) {
            // A pending scroll-to-top runs when the sheet leaves the expanded state, and the
            // toolbar is reset.
            if (status != BottomSheetBehavior.STATE_EXPANDED) {
                if (screen.scrollToTopPending) {
                    screen.scrollToTopPending = false;
                    wrapper.scrollToTop();
                    screen.webViewNavigation.updateToolbar(null, null, null);
                }
            } else {
                // Resizes to full height 200 ms after the sheet expands, giving the layout time to
                // settle.
                screen.handler.postDelayed(new PaymentScreenLayoutUpdater(screen), 200);
            }
        }
    }

    /**
     * Resizes the bottom sheet container and its WebView to the current sheet height.
     * @param screen Payment screen owning the bottom sheet.
     */
    public static void syncBottomSheetHeight(BCPaymentScreen screen) {
        // Expanded uses the root height; otherwise the peek height is used, so the web view never
        // exceeds the visible sheet.
        int screenHeight = screen.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? screen.rootLayout.getHeight()
                : screen.bottomSheetBehavior.getPeekHeight();

        CoordinatorLayout.LayoutParams barcodeContainerLayoutParams = (CoordinatorLayout.LayoutParams) screen.cardBottomSheetContainer.getLayoutParams();
        barcodeContainerLayoutParams.height = screenHeight;
        screen.cardBottomSheetContainer.setLayoutParams(barcodeContainerLayoutParams);

        FrameLayout.LayoutParams wrapperLayoutParams = (FrameLayout.LayoutParams) screen.webView.getLayoutParams();
        wrapperLayoutParams.height = screenHeight;
        screen.webView.setLayoutParams(wrapperLayoutParams);
    }

    /**
     * Opens a URL with an external app.
     * @param url URL string.
     */
    public final void openExternalUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Only starts the activity when the fragment is attached; otherwise it logs an error.
            if (isActivityActive() && isAdded()) {
                startActivity(intent);
            } else {
                BCLog.e(BCPaymentScreen.class.getName(), "No app found - intent can't be handled");
            }
        } catch (Exception e) {
            BCLog.e(BCPaymentScreen.class.getName(), e.getMessage(), e);
        }
    }

    /**
     * Reloads the bottom sheet URL in the WebView.
     */
    public final void loadBottomSheetUrl() {
        // Runs after 200 ms on a new Handler bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BCUtilTokenHandler.getInstance().requestBottomSheetWebViewUrl(new BCTokenManager.BCTokenResultCallback() {
                    @Override
                    public void onError(BCTokenException error) {
                        BCLog.d(BCPaymentScreen.class.getSimpleName(), error.getLocalizedMessage());
                    }

                    @Override
                    public void onResult(Object result) {
                        // For example, with retailer "abc" the URL becomes "<url>#?retailer=abc";
                        // with no retailer set it ends in "#?retailer=".
                        String url = (String) result + String.format("#?retailer=%1$s", retailer);
                        // A URL that was already loaded takes priority over the fetched one.
                        if (pendingUrl == null) {
                            loadHomeUrl(url);
                        }
                    }
                });
            }
        }, 200);
    }


    /**
     * Wraps the BCCards into BCCardImpl cards.
     * @param cards List of BCCards.
     * @return List containing only BCCardImpl.
     */
    public final List<BCCardImpl> wrapCards(List<BCCard> cards) {
        List<BCCardImpl> cardsImpls = new ArrayList<>(cards.size());
        for (BCCard card : cards) {
            cardsImpls.add(new BCCardImpl(getContext(), card, this));
        }
        return cardsImpls;
    }

    /**
     * Enables and shows the bottom sheet only in the barcode state while no loyalty notification
     * is visible and the page has finished loading.
     */
    public final void updateBottomSheetVisibility() {
        boolean enabled = false;
        if (webView != null) {
            if (screenState == PaymentScreenState.BARCODE
                    && loyaltyNotificationCard.getVisibility() != View.VISIBLE
                    && !pageLoading) {
                enabled = true;
            }

            // Showing is delayed 400 ms and hiding is immediate; the condition is evaluated again
            // when the runnable runs, so only the latest state applies.
            int delay = enabled ? 400 : 0;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean enabled = screenState == PaymentScreenState.BARCODE
                            && loyaltyNotificationCard.getVisibility() != View.VISIBLE
                            && !pageLoading;
                    cardBottomSheetContainer.setEnabled(enabled);
                    cardBottomSheetContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
                }
            }, delay);
        }
    }

    /**
     * Creates and shows a webview with the formatted specifications.
     * @param ecomId URL string.
     * @param title Title of the SubView.
     * @param widthPercentage Share of the display height to be used, in percent.
     * @param colorString Color of the background.
     */
    public final void showOverlayWebView(String ecomId, String title, final float widthPercentage, String colorString) {
        BCUIOverlayWebViewFragment fragment = (BCUIOverlayWebViewFragment) getChildFragmentManager().findFragmentByTag("OverlayWebView");
        // An existing overlay is reused and keeps its original height.
        if (fragment != null) {
            fragment.load(ecomId, title, colorString);
        } else {
            int defaultGap = BCDisplayUtil.DPI2PX(requireContext(), 24);
            // Example: on a 2000px display with a 150px toolbar, a 72px gap (24dp) and 48px
            // padding (16dp), the cap is 1730px, so a 100% request is clipped to 1730.
            int cardMinHeight = (BCDisplayUtil.getDisplayHeight(requireContext()) - BCDisplayUtil.getToolBarHeight(requireContext()) - defaultGap);
            cardMinHeight -= cardsTopPadding < 0 ? BCDisplayUtil.DPI2PX(requireContext(), 16) : cardsTopPadding;
            int viewHeight = (int) (BCDisplayUtil.getDisplayHeight(requireContext()) * widthPercentage / 100);
            fragment = BCUIOverlayWebViewFragment.Companion.createInstance(ecomId, title, Math.min(viewHeight, cardMinHeight), colorString);
            fragment.show(getChildFragmentManager(), "OverlayWebView");
            fragment.registerListener(webViewNavigationPwa);
        }
    }

    /**
     * Updates the tabs of the layout.
     */
    public void updateTabLayoutVisibility() {
        if (cardSelectVisible || barcodeExpired) {
            cardsTabLayout.setVisibility(View.INVISIBLE);
        } else {
            cardsTabLayout.setVisibility(cardsAdapter.getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Sets if the view is enabled or not.
     * @param enabled Toggle setting.
     */
    public final void setCardsInteractive(final boolean enabled) {
        pagingAllowed = enabled;

        // Enabling is delayed 400 ms and disabling is immediate, so a quick disable can be
        // overtaken by an enable that was posted earlier.
        if (enabled) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Enabling always leaves paging off while the barcode is expired or a payment
                    // is pending.
                    cardsViewPager.setPagingEnabled(enabled && !barcodeExpired && !paymentRequested);
                    updateTabLayoutVisibility();
                    if (loyaltyNotificationCard.getVisibility() == View.INVISIBLE) {
                        loyaltyNotificationCard.setVisibility(View.VISIBLE);
                    }
                }
            }, 400);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cardsViewPager.setPagingEnabled(enabled);
                    cardsTabLayout.setVisibility(View.INVISIBLE);
                    if (loyaltyNotificationCard.getVisibility() == View.VISIBLE) {
                        loyaltyNotificationCard.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Sets a card page to be selected.
     * @param currentItem Which page will be selected.
     */
    public final void selectCardPage(final int currentItem) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int count = cardsAdapter.getCount();
                // When the default card is shown, the last page is not a card, so an index at that
                // position falls back one page.
                if (currentItem < count - (BCUtilTokenHandler.getInstance().isShowDefaultCard() ? 1 : 0)) {
                    cardsViewPager.setCurrentItem(currentItem, false);
                } else if (currentItem > 0) {
                    cardsViewPager.setCurrentItem(currentItem - 1, false);
                } else {
                    cardsViewPager.setCurrentItem(currentItem, false);
                }
            }
        });
    }

    /**
     * Passes the meta data of the card at the given index to the WebView.
     * @param index Index of the card.
     */
    public final void applyCardMeta(int index) {
        BCCardImpl card = cardsAdapter.getCardImpl(index);
        if (webView != null) {
            // The web view receives null metadata when the index has no card.
            webView.setCurrentCardId(card != null && card.getBCCard() != null ? card.getBCCard().getCardSwitchParameter() : null);
        }
    }

    public final boolean hasActiveCard(List<BCCard> cards) {
        for (BCCard card : cards) {
            if (card.getState() == BCCardState.ACTIVE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the payment screen instance.
     * @return Payment screen instance.
     */
    public static BCPaymentScreen newInstance() {
        return new BCPaymentScreen();
    }

    /**
     * Indicates if sound is available.
     * @return Value of sound availability.
     */
    public static boolean isSoundAvailable() {
        return isSoundAvailable;
    }

    /**
     * Sets the sound.
     * @param enableSound Sound to be set.
     */
    public void enableSound(boolean enableSound) {
        // Writes the static field, so the setting applies to every instance.
        this.isSoundAvailable = enableSound;
    }

    /**
     * Indicates if vibration is enabled.
     * @return Value of vibration enablement.
     */
    public static boolean isVibrationEnabled() {
        return isVibrationEnabled;
    }

    /**
     * Sets the vibration.
     * @param enableVibration Vibration to be set.
     */
    public void enableVibration(boolean enableVibration) {
        this.isVibrationEnabled = enableVibration;
    }

    /**
     * Sets the BCPaymentResultListener.
     * @param listener Payment result listener to be set.
     */
    public void setBCPaymentResultListener(BCFragmentCard.BCPaymentResultListener listener) {
        bcPaymentRequestListener = listener;
    }

    /**
     * Unregisters the payment result listener.
     * @param listener Payment result listener to be unregistered.
     */
    public void unregisterBCPaymentResultListener(BCFragmentCard.BCPaymentResultListener listener) {
        // Clears the listener whatever argument is passed.
        this.bcPaymentRequestListener = null;
    }

    /**
     * Sets the card view listener.
     * @param listener Card view listener.
     */
    public void setBCUICardsViewListener(BCUICardsViewListener listener) {
        this.bcUICardsViewListener = listener;
    }

    /**
     * Unregisters the card view listener.
     * @param listener Card view listener to be unregistered.
     */
    public void unregisterBCUICardsViewListener(BCUICardsViewListener listener) {
        this.bcUICardsViewListener = null;
    }

    /**
     * Sets the crash report listener.
     * @param listener Crash report listener.
     */
    public void setBCCrashReportListener(BCFragmentCard.BCCrashReportListener listener) {
        this.bcCrashReportListener = listener;
    }

    /**
     * Unregisters the crash report listener.
     * @param listener Crash report listener to be unregistered.
     */
    public void unregisterBCCrashReportListener(BCFragmentCard.BCCrashReportListener listener) {
        this.bcCrashReportListener = null;
    }

    /**
     * Updates the shown hint overlay.
     */
    public void showHintOverlay(List<BCCard> cards) {
        BCUiSdkConfig uiSdkConfig = tokenManager.getUiSdkConfig();
        if (uiSdkConfig == null || uiSdkConfig.isCardHeader()) {
            // The hint is shown only when no card is active, the default card is shown, and the
            // preference has not been consumed yet.
            if (isAdded() && !hasActiveCard(cards) && rootLayout != null && BCUtilTokenHandler.getInstance().isShowDefaultCard()) {

                Context context = getContext();
                if (CardHintPrefs.instance == null) {
                    CardHintPrefs.instance = new CardHintPrefs(context);
                }
                if (CardHintPrefs.instance.consumeCardHintOverlay()) {
                    rootLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted so that rootLayout has been measured; the overlay covers
                            // exactly its on-screen bounds.
                            FragmentTransaction hintTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            hintTransaction.addToBackStack(null);
                            int[] locationOnScreen = new int[2];
                            rootLayout.getLocationOnScreen(locationOnScreen);
                            BCFragmentDialogOverlay.getInstance(new Rect(
                                    locationOnScreen[0],
                                    locationOnScreen[1],
                                    locationOnScreen[0] + rootLayout.getWidth(),
                                    locationOnScreen[1] + rootLayout.getHeight()
                            )).show(hintTransaction, "privatra_sdk_ui_dialog_overlay");
                        }
                    });
                }
            }
        }
    }

    /**
     * Forwards the progress state to the card view listener.
     * @param show True if progress should be shown.
     */
    @Override
    public void showProgress(boolean show) {
        if (bcUICardsViewListener != null) {
            bcUICardsViewListener.showProgress(show);
        }
    }

    /**
     * BCWebViewNavigation sets the callbacks to the view navigation.
     */
    public interface BCWebViewNavigation {
        /**
         * Defines callback for customizing the WebView toolbar.
         *
         * @param title             Title shown in the toolbar.
         * @param leftIconDrawable  Icon on the left side of the toolbar.
         * @param rightIconDrawable Icon on the right side of the toolbar.
         */
        void updateToolbar(String title, Drawable leftIconDrawable, Drawable rightIconDrawable);
    }

    /**
     * Sets the callback for notifications.
     * @param bcNotificationListener Payment screen notification listener that is set.
     */
    public void setNotificationListener(BCCardFragmentPagerAdapter.BCNotificationListener bcNotificationListener) {
        this.bcNotificationListener = bcNotificationListener;
    }

    /**
     * Unregister the callback for notifications.
     * @param bcNotificationListener Payment screen notification listener that is unregistered.
     */
    public void unregisterNotificationListener(BCCardFragmentPagerAdapter.BCNotificationListener bcNotificationListener) {
        this.bcNotificationListener = null;
    }

    /**
     * Sets the loyalty listener.
     * @param loyaltyListener Loyalty listener that is set.
     */
    public void setLoyaltyListener(BCLoyaltyListener loyaltyListener) {
        this.loyaltyListener = loyaltyListener;
    }

    /**
     * Unregister the loyalty listener.
     * @param loyaltyListener Loyalty listener that is unregistered.
     */
    public void unregisterLoyaltyListener(BCLoyaltyListener loyaltyListener) {
        this.loyaltyListener = null;
    }

    /**
     * Sets the retailer that is passed to the bottom sheet URL.
     * @param retailer Retailer name; empty values are ignored.
     */
    public void setRetailer(String retailer) {
        if (!TextUtils.isEmpty(retailer)) {
            this.retailer = retailer;
        }
    }

    /**
     * Sets the webview for the navigation.
     * @param webViewNavigation webview to be set for the navigation.
     */
    public void setWebViewNavigationListener(BCWebViewNavigation webViewNavigation) {
        this.webViewNavigation = webViewNavigation;
    }

    /**
     * Unregisters the webview for the navigation.
     * @param webViewNavigation webview to be unregistered for the navigation.
     */
    public void unregisterWebViewNavigationListener(BCWebViewNavigation webViewNavigation) {
        this.webViewNavigation = null;
    }

    /**
     * Sets a color value to display at the top of the card view.
     */
    public void setTopBackgroundColor(int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    /**
     * Sets the padding for the cards.
     * @param cardsTopPadding Value of the new padding.
     */
    public void setCardsTopPadding(int cardsTopPadding) {
        this.cardsTopPadding = cardsTopPadding;
    }

    /**
     * Applies the background color animation.
     */
    public void showTopBackgroundAnimation(final boolean reveal, final AnimatorListenerAdapter animatorListener) {
        if (topBackgroundColor != Integer.MIN_VALUE) {
            if (reveal) {
                topBackgroundView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = topBackgroundView.getLayoutParams();
                // Collapses the view to 1px before the reveal so the animation starts from the
                // top.
                params.height = 1;
                topBackgroundView.setLayoutParams(params);
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int xMax = BCDisplayUtil.getDisplayWidth(requireContext());
                        // Height scales with width at a 170:375 ratio; a 750px width gives 340px
                        // plus the padding.
                        int yMax = xMax * 170 / 375;
                        int maxValue = yMax + (cardsTopPadding >= 0 ? cardsTopPadding : BCDisplayUtil.DPI2PX(requireContext(), 16));
                        final ValueAnimator anim = ValueAnimator.ofInt(reveal ? 1 : maxValue, reveal ? maxValue : 1);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                topBackgroundView.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams params = topBackgroundView.getLayoutParams();
                                params.height = (Integer) anim.getAnimatedValue();
                                topBackgroundView.setLayoutParams(params);
                            }
                        });
                        anim.setInterpolator(new DecelerateInterpolator());
                        anim.setDuration(250);
                        if (animatorListener != null) anim.addListener(animatorListener);
                        anim.start();
                    } catch (Exception e) {
                        // Failures still tell the listener the animation ended, so callers are not
                        // left waiting.
                        if (animatorListener != null) {
                            animatorListener.onAnimationEnd(null);
                        }
                    }
                }
            });
        } else if (animatorListener != null) {
            // With no color set, there is no animation, and the end is reported at once.
            animatorListener.onAnimationEnd(null);
        }
    }


    public interface BCUICardsViewListener {
        enum BCUICardViewState {
            /**
             * Card showing the barcode.
             */
            BARCODE,
            /**
             * Scanner asking the user to scan a code with the camera.
             */
            SCAN,
            BLUEBUY
        }

        /**
         * Invoked when the view state of the cards changed.
         */
        void onViewStateChanged(BCUICardViewState viewState);

        /**
         * Invoked when the camera flash state changed by the user.
         *
         * @param toggleState <code>true</code> if the flash light was switch on otherwise
         *                    <code>false</code>.
         */
        void onCameraFlashStateChanged(boolean toggleState);

        /**
         * Invoked when an error occured
         */
        void showError(BCTokenException exception);

        /**
         * Invoked when the view wants to show or hide a progress indicator.
         *
         * @param on True if the progress should be shown.
         */
        void showProgress(boolean on);

        /**
         * Shows the given card menu for the given card.
         *
         * @param cardMenu The card menu.
         * @param cardId   The card identifier
         */
        void showCardMenu(BCCardMenu cardMenu, String cardId);

        /**
         * Shows an URL of the given type.
         *
         * @param urlOrMenuName The URL to show.
         * @param type          The type of the URL.
         */
        void showUrl(String urlOrMenuName, BCUIUrlType type);

        /**
         * Enum specifying the different URL types
         */
        enum BCUIUrlType {
            PORTAL, ONBOARDING, NEW_CARD, MESSAGE
        }

        void shareString(String shareString);
    }

    public static interface BCLoyaltyListener {
        String getLoyaltyData();
    }

}
