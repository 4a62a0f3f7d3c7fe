/*
 * Shows one payment card. It inflates the card layout and picks the header, overlay and body from
 * the card's state and the UI config. It can swap a scanner or vending-machine child fragment into
 * the body, animating the card height between its collapsed size and nearly the full display
 * height. Payment events come in through the token-manager, PrivaTraBox and child-fragment
 * callbacks. Most of them are posted to the fragment's Handler, checked against isAdded and the
 * activity state, and then drive the PrivaTraBox screens and the result listeners. onCreate must
 * run before any callback, since it creates the Handler and the initial paymentState and
 * confirmState, and onViewCreated must run before any view field is used.
 */
package at.privatra.sdk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import at.privatra.sdk.bluetooth.BCVendingMachine;
import at.privatra.sdk.core.BCDisplayUtil;
import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCCardState;
import at.privatra.sdk.token.BCMerchantTokenMessage;
import at.privatra.sdk.token.BCMerchantTokenState;
import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.token.BCOverlay;
import at.privatra.sdk.token.BCOverlayAction;
import at.privatra.sdk.token.BCOverlayButton;
import at.privatra.sdk.token.BCOverlayDisplayStrategy;
import at.privatra.sdk.token.BCOverlayTarget;
import at.privatra.sdk.token.BCOverlayType;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCTokenQRCodeResponse;
import at.privatra.sdk.token.BCTransactionType;
import at.privatra.sdk.token.BCUiSdkConfig;
import at.privatra.sdk.ui.business.BCUIIRepository;
import at.privatra.sdk.ui.business.BCUIITokenRepository;
import at.privatra.sdk.ui.business.entities.BCUIErrorType;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;
import info.hoang8f.android.segmented.SegmentedGroup;
import com.nostra13.universalimageloader.core.ImageLoader;
import at.privatra.sdk.ui.presentation.util.BCUICurrencyFormatter;
import at.privatra.sdk.ui.presentation.widgets.BCUIBadgeDrawable;

import app.ui.AddCardClickListener;
import app.ui.BarcodeCompletionCallback;
import app.ui.ButtonActivateTask;
import app.ui.CardImageLoadingListener;
import app.ui.CardImageLoadingListener2;
import app.ui.CardImageLoadingListenerCopy;
import app.ui.CardInitCallable;
import app.ui.CardOverlayCallback;
import app.ui.CardQrResultRunnable;
import app.ui.CheckButtonRunnable;
import app.ui.OverlayHider;
import app.ui.OverlayToggler;
import app.ui.SuspendedCardOverlayCallback;

/**
 * Implements the listener interfaces of PrivaTraBox, the BlueBuy and scanner child fragments, the
 * token manager, the header buttons and the tipping RadioGroup, so all of them call back into this
 * one instance. Callbacks that may arrive from other threads post to handler before they touch
 * views.
 */
public class BCFragmentCard extends BCFragmentBase implements PrivaTraBox.BCUIPaymentCallback, BCFragmentBlueBuy.BCFragmentBlueBuyCallback, View.OnClickListener, BCTokenManager.BCTokenPaymentCallback, BCFragmentScanner.BCFragmentScannerCallback, RadioGroup.OnCheckedChangeListener {


    /**
     * Maps each tipping label view to its fraction of the payment. onRequestPaymentConfirmation
     * goes through all four values to fill the labels, and onCheckedChanged uses the three
     * non-zero ones to compute the chosen tip.
     */
    public enum BCTippingValues {
        TIPPING_0_PERCENT(R.id.cardview_tipping_text0, 0.0f),
        TIPPING_10_PERCENT(R.id.cardview_tipping_text10, 0.1f),
        TIPPING_15_PERCENT(R.id.cardview_tipping_text15, 0.15f),
        TIPPING_20_PERCENT(R.id.cardview_tipping_text20, 0.2f);

        public int textId;
        public float percent;

        BCTippingValues(int textId, float percent) {
            this.textId = textId;
            this.percent = percent;
        }

        public int getId() {
            return textId;
        }

        /**
         * Returns the tip in major units, rounded to one decimal. For 12.34 at 15% the product
         * 1.851 is scaled to 18.51, rounded to 19, then multiplied by 0.1f to give about 1.9. The
         * result is a float, so it can carry a tiny binary error.
         */
        public float getTippingValue(float amount) {
            return Math.round(amount * percent * 10) * 0.1f; //round to 1 decimal
        }

    }

    /**
     * Implement this interface to receive events of this Card.
     */


    public interface BCPaymentResultListener {

        void paymentDidSucceed(BCCard bcCard, int amount, String currencyCode, String currencySymbol, String merchant);

        void paymentDidFail(BCCard bcCard, int errorCode, String currencyCode, String currencySymbol, String merchant);

        void paymentError(@Nullable String displayName, @NonNull String message, @NonNull BCUIErrorType type);

        void requestPaymentConfirmation(int paymentPrice, String username, String currency, String cancelMessage, boolean cancel, @Nullable PrivaTraBox.BCUIPaymentCallback callback);

        /**
         * Called by onMerchantTokenUpdate after the update has been shown in the payment box.
         */
        void didReceiveMerchantTokenUpdate(BCCard card, BCMerchantTokenState state);

        /**
         * Called from onRequestPaymentConfirmation and showPayment. The type is ECM whenever
         * paymentState is MCOMMERCE.
         */
        void didRequestUserConfirmation(BCCard card, BCTransactionType type);
    }


    /**
     * Receives the total in major units, payment plus selected tip, each time the tipping segment
     * changes.
     */
    public interface BCTippingCallback {
        void valueChanged(float amount);
    }

    /**
     * Receives the exceptions that the posted runnables in this class catch.
     */
    public interface BCCrashReportListener {
        void onReportCrash(Exception e);
    }

    /**
     * Invoked when the user taps the button of the expired-barcode error screen built in
     * onBarcodeExpired.
     */
    public interface BCBarcodeExpiredListener {
        void onRefreshBarcodeClicked();
    }

    /**
     * Lets the host follow which body is showing (card, scanner or vending machine), the camera
     * flash state, and the progress indicator while a scanned QR code is being posted.
     */
    public interface BCCardInternalListener {
        void onCardStateChanged(FragmentState state);

        void onCameraFlashStateChanged(boolean isOn);

        void showProgress(boolean show);

        void onOpenWebViewUrlInternal(String url);
    }

    public interface BCCardMenuClickListener {

        void onCardPortalMenuClick(BCCard bcCard);

        void onCardPortalMenuClickError(BCTokenException e);

        /**
         * beforeBluebuyCheck is false only when the scanner is opened from the card body. Every
         * close path in this class passes true.
         */
        void onCardPortalScannerClicked(BCCard bcCard, boolean beforeBluebuyCheck);

        void onSuspendedCardClicked();

        void onAddCardClicked();

        void onRemoveCardClicked(BCCard bcCard);

        void onRemoveSuspendedCardClicked(BCCard bcCard);

        void onOpenNotificationUrl(String url);

        void onCardOverlayClicked();

        void onPromotionCodeScanned(BCCard bcCard);

        void onCardContinueOnboarding(BCCard bcCard);

    }

    /**
     * Tags used to find the child fragments again in the child FragmentManager when they are
     * removed. The scanner tag is also looked up when the vending-machine fragment replaces the
     * scanner.
     */
    private static final String BC_FRAGMENT_BLUEBUY_TAG = "bcfragmentbluebutag";
    private static final String BC_FRAGMENT_SCANNER_TAG = "bcfragmentscannertag";

    /**
     * Selects which payment flow the callbacks follow. onCreate starts with PAYMENT,
     * onRequestPaymentConfirmation picks PAYMENT_TIPPING when tipping options are given, and
     * onSearchVendingMachines sets BLUEBUY. No method in this class assigns MCOMMERCE;
     * startMCommerce only acts when it is already set.
     */
    public enum PaymentState {
        PAYMENT,
        PAYMENT_TIPPING,
        MCOMMERCE,
        BLUEBUY
    }

    /**
     * Tracks whether an approval is still owed. It is UNCONFIRMED from a confirmation request
     * until an approval or a success callback marks it CONFIRMED, and onDestroy cancels the
     * transaction only in that state.
     */
    public enum ConfirmState {
        CONFIRMED,
        UNCONFIRMED,
        NOT_STARTED
    }

    /**
     * Which body the card shows. The hide methods return early unless the state matches, and
     * notifyCardStateChanged reports each change to the internal listener.
     */
    public enum FragmentState {
        FRAG_CARD,
        FRAG_SCANNER,
        FRAG_BLUEBUY
    }

    public BCUICardOverlay overlayView;
    public BCUIBadgeDrawable overlayBadge;

    public BCUICardOverlay.BCUICardOverlayCallback overlayCallback;
    public TextView menuBadge;
    /**
     * Shared repository instance. Its UI config may be null, and every reader here then keeps the
     * defaults: header, border and camera button are shown.
     */
    public BCUIITokenRepository tokenRepository = BCUIITokenRepository.COMPANION.getInstance();
    public ImageButton scannerButton;
    public ImageButton menuButton;
    /**
     * False while an overlay covers the card or a payment or error screen is up. toggleOverlay
     * inverts it, deactivateMenuButtons clears it, and the hide methods re-grey the scanner button
     * while it is false.
     */
    public boolean buttonsEnabled = true;
    public RelativeLayout headerContainer;
    public ConstraintLayout headerLayout;
    public ConstraintLayout blueBuyContainer;
    public PrivaTraBox privaTraBox;
    public ConstraintLayout defaultCardLayout;
    /**
     * Barcode captured in newInstance. It is passed to every approve, cancel and QR-post call in
     * this class.
     */
    public String offlineBarcode;
    public ImageView cardImage;
    public TextView titleText;
    public AppCompatButton defaultCardAddButton;
    public BCPaymentResultListener paymentResultListener;
    public BCCardFragmentPagerAdapter.BCNotificationListener notificationListener;
    public BCCrashReportListener crashReportListener;
    public BCCardInternalListener internalListener;
    public BCCardMenuClickListener menuClickListener;
    public BCCardImpl cardImpl;
    public BCUICardOverlay onboardingOverlay;
    public BCUICardOverlay suspendedOverlay;
    /**
     * Created in onCreate with the looper of the thread running it, so posted work runs there.
     * Most callbacks post through it before touching views.
     */
    public Handler handler;
    public BCBarcodeExpiredListener barcodeExpiredListener;
    public PaymentState paymentState;
    public BCVendingMachine vendingMachine;
    public BCMCommerceManager mCommerceManager;
    /**
     * Static, so one callback is shared by all BCFragmentCard instances, and the last
     * setTippingCallback call wins.
     */
    public static BCTippingCallback tippingCallback;

    /**
     * Set once a payment, info or error screen is up. QR scan results, unknown-barcode alerts and
     * barcode-expiry screens are then ignored. Nothing in this class sets it back to false.
     */
    public boolean paymentDone;
    public CardView cardView;
    /**
     * Card height before the first expansion; 0 means not yet recorded. showScannerFragment
     * records it once, and both hide methods animate back to it.
     */
    public int collapsedHeight = 0;
    public FragmentState fragmentState = FragmentState.FRAG_CARD;
    public Context context;

    /**
     * Value and message passed to the cancel screen by showCanceledPayment.
     * onRequestPaymentConfirmation and startMCommerce store the price here, while
     * setPaymentCanceledInfo stores an error code.
     */
    public int canceledCode;
    public String canceledMessage;
    /**
     * Id from the last confirmation request. Approve and cancel calls for plain, tipping and QR
     * m-commerce payments use it.
     */
    public long transactionId;
    public CardView tippingView;
    public SegmentedGroup tippingSegments;
    /**
     * Payment in major units (price / 100) and the selected tip, both floats. paymentAuthorized
     * converts the tip back to minor units with (int)(100 * tippingAmount).
     */
    public float paymentAmount;
    public float tippingAmount;
    public ConfirmState confirmState;
    /**
     * True when the m-commerce payment came through a QR code (request type 1). Approval then goes
     * through transactionId, and a confirmation request is accepted while the state is MCOMMERCE.
     */
    public boolean mCommerceQrFlow;


    /**
     * Builds the fragment and stores the listeners directly in fields. A null cardImpl selects the
     * add-card layout in onViewCreated and leaves offlineBarcode null.
     */
    public static BCFragmentCard newInstance(BCCardImpl cardImpl,
                                             BCCardMenuClickListener menuClickListener,
                                             BCPaymentResultListener paymentResultListener,
                                             BCCardFragmentPagerAdapter.BCNotificationListener notificationListener,
                                             BCCrashReportListener crashReportListener,
                                             BCBarcodeExpiredListener barcodeExpiredListener,
                                             BCCardInternalListener internalListener,
                                             BCUICardOverlay.BCUICardOverlayCallback overlayCallback) {
        BCFragmentCard frag;

        frag = new BCFragmentCard();
        frag.cardImpl = cardImpl;
        frag.menuClickListener = menuClickListener;
        frag.paymentResultListener = paymentResultListener;
        frag.notificationListener = notificationListener;
        frag.crashReportListener = crashReportListener;
        frag.barcodeExpiredListener = barcodeExpiredListener;
        frag.internalListener = internalListener;
        frag.overlayCallback = overlayCallback;

        if (cardImpl != null) {
            frag.offlineBarcode = cardImpl.getOfflineBCBarcode();
        }

        return frag;
    }


    /**
     * interface which allows this class to communicate with a listener
     */
    public interface BCCardFragmentScannerCallback {
        void onConnectVendingMachine(BCCard bcCard, String ssid);
    }

    public static void setTippingCallback(BCTippingCallback callback) {
        tippingCallback = callback;
    }

    public static void toggleOverlayOf(BCFragmentCard frag) {
        frag.toggleOverlay();
    }

    public static boolean hasDistinctDisplayName(BCFragmentCard frag) {
        return frag.isDisplayNameDistinct();
    }

    /**
     * The flag is cleared at once, but the grey, non-clickable styling is posted, so it is applied
     * after the work already queued on handler.
     */
    @Override
    public void deactivateMenuButtons() {
        buttonsEnabled = false;
        resetButtonStyleLater(scannerButton);
        resetButtonStyleLater(menuButton);
    }

    @SuppressWarnings("unused")
    @Override
    public void onReceiveNotification(String id, long received, String title, String text, BCNotificationType type) {
        //ignore message from cardview
    }

    /**
     * hide bluebuyFragment = regular fragement
     * toggle button according to state
     **/
    @Override
    public void hideBlueBuyFragment() {
        // Closes the vending-machine body with animation, then tells the menu listener the scanner
        // was toggled, passing true as the other close paths do.
        hideBlueBuyFragment(true);

        menuClickListener.onCardPortalScannerClicked(cardImpl != null ? cardImpl.getBCCard() : null, true);
    }


    @Override
    public void hideScannerFragment() {
        // Same close-and-notify sequence as hideBlueBuyFragment(). onUnknownBarcodeScanned goes
        // through this path.
        hideScannerFragment(true);
        menuClickListener.onCardPortalScannerClicked(cardImpl != null ? cardImpl.getBCCard() : null, true);
    }


    /**
     * return true, if this card should display the camera preview button in the header area
     */
    public boolean isCardHeaderCameraButton() {
        // A missing config means the camera button is shown.
        BCUiSdkConfig value = tokenRepository.getUiSdkConfig();
        return value == null || value.isCardHeaderCameraButton();
    }

    @Override
    public void onBluyBuyNotAllowed() {
        // Closes the scanner first, so the error appears over the card body. showPaymentError
        // posts it with a 500 ms delay.
        hideScannerFragment(true);
        showPaymentError(BCUIErrorType.BLUEBUY_NOT_SUPPORTED, getString(R.string.privatra_sdk_ui_error_not_supported), getString(R.string.privatra_sdk_ui_bluebuy_error_not_supported), getString(R.string.privatra_sdk_ui_bluebuy_error_direct_debit), BCPaymentScreen.isSoundAvailable());
    }

    @Override
    public void onCameraFlashStateChanged(boolean isOn) {
        if (internalListener != null) {
            internalListener.onCameraFlashStateChanged(isOn);
        }
    }

    public boolean isPaymentDone() {
        return paymentDone;
    }

    public boolean isTippingState() {
        return paymentState == PaymentState.PAYMENT_TIPPING;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Recomputes the tip from the checked segment; any other id keeps the previous tip. For
        // example, paymentAmount 20.0 with button15 gives a tip of 3.0 and reports 23.0 to the
        // callback.
        float value = paymentAmount;
        // Copied to a local so the null check and the call use the same reference.
        BCTippingCallback current = tippingCallback;
        if (checkedId == R.id.button0) {
            tippingAmount = 0;
        } else if (checkedId == R.id.button10) {
            tippingAmount = BCTippingValues.TIPPING_10_PERCENT.getTippingValue(value);
        } else if (checkedId == R.id.button15) {
            tippingAmount = BCTippingValues.TIPPING_15_PERCENT.getTippingValue(value);
        } else if (checkedId == R.id.button20) {
            tippingAmount = BCTippingValues.TIPPING_20_PERCENT.getTippingValue(value);
        }
        if (current != null) {
            current.valueChanged(paymentAmount + tippingAmount);
        }
    }

    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime. It is shared by every
     * button routed through onClick.
     */
    public long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        // Drops any click within 1000 ms of the previous accepted one, across all three buttons.
        // elapsedRealtime keeps counting during sleep and is not affected by wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        int id = view.getId();
        if (id == R.id.cardview_button_open_menu) {
            // The unread badge is hidden on opening the menu only if the barcode reports that
            // unread messages should be badged.
            if (cardImpl != null && cardImpl.getBCBarcode() != null && cardImpl.getBCBarcode().showUnreadMessagesBadge()) {
                menuBadge.setVisibility(View.GONE);
            }
            // An open child body is closed without animation before the menu opens.
            switch (fragmentState) {
                case FRAG_CARD:
                    break;
                case FRAG_BLUEBUY:
                    hideBlueBuyFragment(false);
                    break;
                case FRAG_SCANNER:
                    hideScannerFragment(false);
                    break;
            }

            menuClickListener.onCardPortalMenuClick(cardImpl != null ? cardImpl.getBCCard() : null);
        } else if (id == R.id.cardview_button_open_scanner) {
            // The scanner button toggles: from the card body it opens the scanner, and on either
            // child body it acts as a back button.
            switch (fragmentState) {
                case FRAG_CARD:

                    menuClickListener.onCardPortalScannerClicked(cardImpl != null ? cardImpl.getBCCard() : null, false);
                    showScannerFragment();
                    break;
                case FRAG_BLUEBUY:
                    menuClickListener.onCardPortalScannerClicked(cardImpl != null ? cardImpl.getBCCard() : null, true);
                    // Leaving the vending-machine body returns to the plain payment flow.
                    paymentState = PaymentState.PAYMENT;

                    hideBlueBuyFragment(true);
                    break;
                case FRAG_SCANNER:

                    menuClickListener.onCardPortalScannerClicked(cardImpl != null ? cardImpl.getBCCard() : null, true);
                    hideScannerFragment(true);

                    break;
            }
        } else if (id == R.id.cardview_button_overlay) {

            toggleOverlay();

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every callback that posts to handler depends on this having run; the states set here are
        // the starting point the payment callbacks compare against.
        handler = new Handler();
        mCommerceManager = BCMCommerceManager.Builder.create();
        paymentState = PaymentState.PAYMENT;
        confirmState = ConfirmState.NOT_STARTED;
    }

    /**
     * Also called through toggleOverlayOf. It toggles the overlay, keeps the header buttons in
     * step and closes any open child body.
     */
    public final void toggleOverlay() {
        overlayView.toggleVisibility();
        // After a payment screen, or once barcode expiry has been shown, only the overlay toggles
        // and the buttons stay as they are.
        if (paymentDone || (cardImpl != null && cardImpl.isBarcodeExpirationAlreadyShown())) {
            return;
        }
        // Inverts the flag along with the overlay visibility. Enabling posts ButtonActivateTask
        // for the scanner button, and disabling posts the grey reset.
        buttonsEnabled = !buttonsEnabled;

        if (buttonsEnabled) {
            final ImageButton finalScannerButton = scannerButton;
            handler.post(new ButtonActivateTask(this, finalScannerButton));
        } else {
            resetButtonStyleLater(scannerButton);
        }

        // An open child body is closed instantly (duration 0), and the menu listener is told the
        // overlay was clicked.
        switch (fragmentState) {
            case FRAG_CARD:
                break;
            case FRAG_BLUEBUY:
                if (menuClickListener != null) {
                    menuClickListener.onCardOverlayClicked();
                }
                hideBlueBuyFragment(false);
                break;
            case FRAG_SCANNER:
                if (menuClickListener != null) {
                    menuClickListener.onCardOverlayClicked();
                }
                hideScannerFragment(false);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A confirmation request that was shown but never approved is cancelled when the fragment
        // is destroyed. A BCTokenException from the cancel is caught and dropped.
        if (confirmState == ConfirmState.UNCONFIRMED) {
            try {
                BCUtilTokenHandler.getInstance().cancelPayment(transactionId, offlineBarcode);
            } catch (BCTokenException e) {
            }
        }
    }

    @Override
    public void onMerchantTokenUpdate(final BCMerchantTokenMessage message) {
        // Posted to the handler. The guards skip the update if, by the time it runs, the fragment
        // is detached or isActivityActive is false.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isAdded()) {
                        return;
                    }
                    if (!isActivityActive()) {
                        return;
                    }

                    // Marks the payment done, so late scan results and expiry screens are ignored
                    // while the update is shown.
                    paymentDone = true;

                    privaTraBox.showMerchantTokenUpdate(message);

                    postOverlayRefresh(BCFragmentCard.this);

                    if (paymentResultListener != null) {
                        paymentResultListener.didReceiveMerchantTokenUpdate(getCardOf(BCFragmentCard.this), message.getState());
                    }
                } catch (Exception e) {
                    if (crashReportListener != null) {
                        crashReportListener.onReportCrash(e);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnects the vending machine on every pause. The reference is kept, unlike in the
        // payment callbacks that disconnect it.
        if (vendingMachine != null) {
            vendingMachine.disconnect();
        }
    }

    @Override
    public void onPaymentDidFail(final String errorTitle, final int price, final String currency, final String currencySymbol, final String errorMessage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Plain and tipping flows show the error screen, BLUEBUY only drops the
                    // machine connection, and MCOMMERCE ends the m-commerce flow with an error. A
                    // detached fragment or a null context matches no branch and does nothing.
                    if (paymentState != PaymentState.BLUEBUY && paymentState != PaymentState.MCOMMERCE && context != null && isAdded() && getActivity() != null) {
                        // A tipping flow falls back to PAYMENT before the error screen is shown.
                        paymentState = PaymentState.PAYMENT;
                        final String calculatedPrice = new BCUICurrencyFormatter(currency, currencySymbol).formatAmount(price);
                        privaTraBox.showPaymentError(getCardOf(BCFragmentCard.this), getString(R.string.privatra_sdk_ui_payment_error), calculatedPrice, errorMessage, price, currency, currencySymbol, errorMessage, BCPaymentScreen.isSoundAvailable(), null);
                        setPaymentDone();

                        postOverlayRefresh(BCFragmentCard.this);
                    } else if (paymentState == PaymentState.BLUEBUY && context != null && isAdded()) {
                        if (vendingMachine != null) {
                            vendingMachine.disconnect();
                            vendingMachine = null;
                        }
                    } else if (paymentState == PaymentState.MCOMMERCE && context != null && isAdded()) {
                        if (mCommerceQrFlow) {
                            // In the QR flow the transaction counts as settled, so onDestroy will
                            // not cancel it.
                            confirmState = ConfirmState.CONFIRMED;
                        }
                        mCommerceManager.finishWithError(getActivity(), new BCTokenException(getString(R.string.privatra_sdk_ui_payment_error)));
                        setPaymentDone();
                    }
                } catch (Exception e) {
                    if (crashReportListener != null) {
                        crashReportListener.onReportCrash(e);
                    }
                }
            }
        });
    }

    @Override
    public void onPaymentDidSucceed(final String merchant, final int price, final String currency, final String currencySymbol, final String pan) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Marks the transaction confirmed, so onDestroy skips the cancel. The switch
                    // then picks the success screen with or without a tip line.
                    if (paymentState != PaymentState.BLUEBUY && paymentState != PaymentState.MCOMMERCE && context != null && isAdded() && getActivity() != null) {
                        confirmState = ConfirmState.CONFIRMED;
                        switch (paymentState) {
                            case PAYMENT_TIPPING:
                                String tipping = null;
                                // With a zero tip, tipping stays null and no tip amount is
                                // formatted.
                                if (tippingAmount > 0) {
                                    tipping = new BCUICurrencyFormatter(currency, currencySymbol).formatAmount(tippingAmount);
                                }
                                privaTraBox.showPaymentSuccess(getCardOf(BCFragmentCard.this), getString(R.string.privatra_sdk_ui_payment_success), price, tipping, currency, currencySymbol, pan, BCPaymentScreen.isSoundAvailable(), null);
                                setPaymentDone();
                                break;
                            case PAYMENT:
                                paymentState = PaymentState.PAYMENT;
                                privaTraBox.showPaymentSuccess(getCardOf(BCFragmentCard.this), getString(R.string.privatra_sdk_ui_payment_success), price, currency, currencySymbol, pan, BCPaymentScreen.isSoundAvailable(), null);
                                setPaymentDone();
                                break;
                            case BLUEBUY:
                                break;
                            case MCOMMERCE:
                                break;
                        }

                        postOverlayRefresh(BCFragmentCard.this);

                        if (cardImpl != null) {
                            // Queues the card's overlay when its display strategy is
                            // PAYMENT_SUCCESS.
                            scheduleSuccessOverlay(BCFragmentCard.this, cardImpl.getBCCard());
                        }
                    } else if (paymentState == PaymentState.MCOMMERCE && context != null && isAdded()) {
                        if (mCommerceQrFlow) {
                            confirmState = ConfirmState.CONFIRMED;
                        }
                        mCommerceManager.finishWithSuccess(getActivity(), "", offlineBarcode);
                        setPaymentDone();
                    }
                } catch (Exception e) {
                    if (crashReportListener != null) {
                        crashReportListener.onReportCrash(e);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.privatra_sdk_ui_fragment_bc_card, container, false);
    }

    //QR scanner mode
    @Override
    public void onQRCodeScanned(String code) {
        // Progress is shown synchronously and hidden first thing in both callbacks, before any
        // guard, so a guard that returns early still hides it.
        if (internalListener != null) {
            internalListener.showProgress(true);
        }
        BCUtilTokenHandler.getInstance().postQRCode(code, offlineBarcode, new BCTokenManager.BCTokenResultCallback() {
            @Override
            public void onResult(final Object genericObj) {
                final BCTokenQRCodeResponse response = (BCTokenQRCodeResponse) genericObj;
                if (internalListener != null) {
                    internalListener.showProgress(false);
                }

                // Results are dropped when the fragment is detached, a payment screen is already
                // up, or the activity is inactive.
                if (!isAdded()) {
                    return;
                }
                if (paymentDone) {
                    return;
                }
                if (!isActivityActive()) {
                    return;
                }
                // The UI work for the response is handed to the handler in CardQrResultRunnable.
                handler.post(new CardQrResultRunnable(BCFragmentCard.this, response));
            }

            @Override
            public void onError(final BCTokenException e) {
                if (internalListener != null) {
                    internalListener.showProgress(false);
                }

                if (!isAdded()) {
                    return;
                }
                if (paymentDone) {
                    return;
                }
                if (!isActivityActive()) {
                    return;
                }
                // A posting error is shown as an unknown barcode, with an empty code.
                onUnknownBarcodeScanned("");

            }
        });
    }

    @Override
    public void onRequestPaymentConfirmation(String barcode, final long id, boolean flag, final int price,
                                             final String currencyCode, final String currencySymbol,
                                             final String message, final boolean cancelable,
                                             final int[] tipping, final BCTransactionType transactionType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                // Ignored during a vending-machine payment and during a direct m-commerce payment,
                // which startMCommerce shows through showPayment. The QR m-commerce flow does
                // accept it.
                if (paymentState == PaymentState.BLUEBUY || (paymentState == PaymentState.MCOMMERCE && !mCommerceQrFlow)) {
                    return;
                }
                paymentDone = true;
                // From here until an approval or a success callback, onDestroy would cancel
                // transactionId.
                confirmState = ConfirmState.UNCONFIRMED;
                if (paymentState != PaymentState.MCOMMERCE) {
                    // MCOMMERCE is kept. Otherwise a non-null tipping array selects
                    // PAYMENT_TIPPING.
                    paymentState = tipping != null ? PaymentState.PAYMENT_TIPPING : PaymentState.PAYMENT;
                }
                // Stored for the cancel screen shown by showCanceledPayment.
                canceledCode = price;
                canceledMessage = message;
                transactionId = id;
                privaTraBox.showPayment(price, cancelable, tipping, currencyCode, currencySymbol, message, BCFragmentCard.this);
                postOverlayRefresh(BCFragmentCard.this);

                if (paymentState == PaymentState.PAYMENT_TIPPING) {
                    tippingView.setVisibility(View.VISIBLE);
                    // For example, price 2000 gives paymentAmount 20.0, and the four labels show
                    // the formatted amounts 0.0, 2.0, 3.0 and 4.0.
                    paymentAmount = price / 100.0f;
                    for (BCTippingValues value : BCTippingValues.values()) {
                        TextView tippingText = (TextView) tippingView.findViewById(value.getId());
                        float tippingValue = value.getTippingValue(paymentAmount);
                        tippingText.setText(new BCUICurrencyFormatter(currencyCode, currencySymbol).formatAmount(tippingValue));
                    }
                    // CheckButtonRunnable is posted after the labels are filled.
                    handler.post(new CheckButtonRunnable(BCFragmentCard.this));
                }

                if (paymentResultListener != null) {
                    // Reports ECM for m-commerce and otherwise the type from the request.
                    paymentResultListener.didRequestUserConfirmation(getCardOf(BCFragmentCard.this), paymentState == PaymentState.MCOMMERCE ? BCTransactionType.ECM : transactionType);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSearchVendingMachines(final String machineCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The payment box is hidden before a branch is chosen.
                privaTraBox.setVisibility(View.GONE);
                // Cards that support it get the vending-machine body. Other cards that are not
                // onboarding get an unsupported error, and onboarding cards and a null cardImpl
                // get an onboarding alert.
                if (cardImpl != null && cardImpl.getBCCard().isBlueBuy()) {
                    fragmentState = FragmentState.FRAG_BLUEBUY;
                    notifyCardStateChanged();
                    paymentState = PaymentState.BLUEBUY;
                    // Any previous machine reference is dropped before the new child starts.
                    vendingMachine = null;
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    BCFragmentBlueBuy fragmentBlueBuy = BCFragmentBlueBuy.newInstance(offlineBarcode, machineCode, BCFragmentCard.this);
                    // Swaps the scanner child for the vending-machine child in one fading
                    // transaction that is added to the back stack. commitAllowingStateLoss lets
                    // the commit go through even after state has been saved.
                    transaction.remove(getChildFragmentManager().findFragmentByTag(BC_FRAGMENT_SCANNER_TAG));
                    transaction.add(R.id.cardview_bluecodebox_container, fragmentBlueBuy, BC_FRAGMENT_BLUEBUY_TAG);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commitAllowingStateLoss();
                    scannerButton.setImageResource(R.drawable.privatra_sdk_ui_ic_arrow_back);
                } else if (cardImpl != null && !cardImpl.getState().equals(BCCardState.ONBOARDING)) {
                    hideScannerFragment(true);
                    showPaymentError(BCUIErrorType.BLUEBUY_NOT_SUPPORTED, getString(R.string.privatra_sdk_ui_error_not_supported), getString(R.string.privatra_sdk_ui_bluebuy_error_not_supported), getString(R.string.privatra_sdk_ui_bluebuy_error_direct_debit), BCPaymentScreen.isSoundAvailable());
                } else {
                    hideScannerFragment(true);
                    showAlert(0, getString(R.string.privatra_sdk_ui_promo_onboarding_title), getString(R.string.privatra_sdk_ui_promo_onboarding_text), getString(R.string.privatra_sdk_ui_button_ok), null, null, null);
                }
            }
        });
    }

    @Override
    public void onUnknownBarcodeScanned(String code) {
        // The guards are checked before posting, not inside the runnable.
        if (isAdded() && !paymentDone && isActivityActive()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideScannerFragment();
                    showAlert(0, getString(R.string.privatra_sdk_ui_promo_invalid_title), getString(R.string.privatra_sdk_ui_promo_invalid_text), getString(R.string.privatra_sdk_ui_button_ok), null, null, null);
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Keeps the view's context for later callbacks; onPaymentDidFail and onPaymentDidSucceed
        // check it for null.
        context = view.getContext();
        cardView = (CardView) view.findViewById(R.id.cardview_cardview);
        tippingSegments = (SegmentedGroup) view.findViewById(R.id.cardview_tipping_segmented_percent);
        // Changes to the tipping segments are handled in onCheckedChanged.
        tippingSegments.setOnCheckedChangeListener(this);
        tippingView = (CardView) view.findViewById(R.id.cardview_tipping_view);
        headerLayout = (ConstraintLayout) view.findViewById(R.id.cardview_header_relativlayout);
        blueBuyContainer = (ConstraintLayout) view.findViewById(R.id.cardview_bluecodebox_container);
        scannerButton = (ImageButton) view.findViewById(R.id.cardview_button_open_scanner);
        scannerButton.setOnClickListener(this);
        enlargeClickArea(scannerButton, 75);

        menuButton = (ImageButton) view.findViewById(R.id.cardview_button_open_menu);
        menuButton.setOnClickListener(this);
        enlargeClickArea(menuButton, 75);

        menuBadge = (TextView) view.findViewById(R.id.cardview_button_open_menu_badge);
        titleText = (TextView) view.findViewById(R.id.cardview_custom_card_title);
        cardImage = (ImageView) view.findViewById(R.id.cardview_cardimage);
        privaTraBox = (PrivaTraBox) view.findViewById(R.id.cardview_bluecodebox);
        onboardingOverlay = (BCUICardOverlay) view.findViewById(R.id.onboarding);
        suspendedOverlay = (BCUICardOverlay) view.findViewById(R.id.suspended);
        headerContainer = (RelativeLayout) view.findViewById(R.id.cardview_card_header_container);
        defaultCardLayout = (ConstraintLayout) view.findViewById(R.id.default_card);
        defaultCardAddButton = (AppCompatButton) view.findViewById(R.id.default_card_add_button);

        overlayView = (BCUICardOverlay) view.findViewById(R.id.overlay);

        overlayBadge = (BCUIBadgeDrawable) view.findViewById(R.id.cardview_button_overlay);
        overlayBadge.setOnClickListener(this);

        BCUiSdkConfig config = tokenRepository.getUiSdkConfig();
        // Without a card header, the header row stays in the layout but invisible, while its
        // container is removed from the layout.
        if (config != null && !config.isCardHeader()) {
            headerLayout.setVisibility(View.INVISIBLE);
        }

        if (config != null && !config.isCardHeader()) {
            headerContainer.setVisibility(View.GONE);
        }

        // Without a border the card is flat and square. Otherwise it gets elevation DPI2PX(3) and
        // corner radius DPI2PX(8).
        if (config != null && !config.isCardBoarder()) {
            cardView.setCardElevation(0);
            cardView.setRadius(0);
        } else {
            cardView.setCardElevation(BCDisplayUtil.DPI2PX(requireContext(), 3));
            cardView.setRadius(BCDisplayUtil.DPI2PX(requireContext(), 8));
        }

        menuButton.setImageResource(R.drawable.privatra_sdk_ui_ic_more);
        menuButton.requestLayout();

        // ACTIVE or PREVIEW cards get the live payment box and header logo. ONBOARDING and
        // SUSPENDED cards show a warning overlay instead of the box, and a null cardImpl shows the
        // add-card layout. Any other state takes none of these branches.
        if (cardImpl != null && (cardImpl.getState().equals(BCCardState.ACTIVE) || cardImpl.getState().equals(BCCardState.PREVIEW))) {
            updateCardTitle(View.VISIBLE);
            updateHeaderButtons(View.VISIBLE);
            blueBuyContainer.setVisibility(View.VISIBLE);
            onboardingOverlay.setVisibility(View.GONE);
            suspendedOverlay.setVisibility(View.GONE);

            // BarcodeCompletionCallback is passed only for live cards; the add-card branch passes
            // null.
            privaTraBox.initPrivaTraBox(context, getChildFragmentManager(), paymentResultListener, new BarcodeCompletionCallback(this));

            ImageLoader.getInstance().displayImage(cardImpl.getLogoHeaderUrl(), cardImage, null, new CardImageLoadingListenerCopy(this), null);

        } else if (cardImpl != null && cardImpl.getState().equals(BCCardState.ONBOARDING)) {
            updateCardTitle(View.VISIBLE);
            updateHeaderButtons(View.VISIBLE);
            // Onboarding cards start with the buttons disabled.
            deactivateMenuButtons();

            blueBuyContainer.setVisibility(View.GONE);
            onboardingOverlay.setVisibility(View.VISIBLE);
            suspendedOverlay.setVisibility(View.GONE);
            // Two-button warning overlay: the proceed button targets the internal browser and the
            // cancel button a deep link, and both carry the same action and target string.
            BCOverlay overlay = new BCOverlay(
                    context.getString(R.string.privatra_sdk_ui_onboarding_proceed_title),
                    null,
                    BCOverlayDisplayStrategy.IMMEDIATE,
                    0,
                    BCOverlayType.WARNING,
                    new BCOverlayButton(
                            context.getString(R.string.privatra_sdk_ui_onboarding_proceed),
                            BCOverlayAction.OPEN_URL,
                            "deep_link_back",
                            BCOverlayTarget.INTERNAL_BROWSER
                    ),
                    new BCOverlayButton(
                            context.getString(R.string.privatra_sdk_ui_onboarding_cancel),
                            BCOverlayAction.OPEN_URL,
                            "deep_link_back",
                            BCOverlayTarget.DEEP_LINK
                    )
            );
            onboardingOverlay.bindOverlay(
                    overlay,
                    new CardOverlayCallback(BCFragmentCard.this),
                    null
            );

            ImageLoader.getInstance().displayImage(cardImpl.getLogoHeaderUrl(), cardImage, null, new CardImageLoadingListener(BCFragmentCard.this), null);

        } else if (cardImpl != null && cardImpl.getState().equals(BCCardState.SUSPENDED)) {
            updateCardTitle(View.VISIBLE);
            updateHeaderButtons(View.VISIBLE);

            // Suspended cards keep the menu button but hide the scanner button, which still takes
            // its space.
            scannerButton.setVisibility(View.INVISIBLE);

            blueBuyContainer.setVisibility(View.GONE);
            onboardingOverlay.setVisibility(View.GONE);
            suspendedOverlay.setVisibility(View.VISIBLE);
            suspendedOverlay.bindOverlay(
                    new BCOverlay(
                            context.getString(R.string.privatra_sdk_ui_card_suspended),
                            null,
                            BCOverlayDisplayStrategy.IMMEDIATE,
                            0,
                            BCOverlayType.WARNING,
                            new BCOverlayButton(
                                    context.getString(R.string.privatra_sdk_ui_card_suspended_action),
                                    BCOverlayAction.OPEN_URL,
                                    "deep_link_back",
                                    BCOverlayTarget.INTERNAL_BROWSER
                            ),
                            new BCOverlayButton(
                                    context.getString(R.string.privatra_sdk_ui_card_suspended_delete_action),
                                    BCOverlayAction.OPEN_URL,
                                    "deep_link_back",
                                    BCOverlayTarget.DEEP_LINK
                            )
                    ),
                    new SuspendedCardOverlayCallback(this),
                    null
            );

            ImageLoader.getInstance().displayImage(cardImpl.getLogoHeaderUrl(), cardImage, null, new CardImageLoadingListener2(BCFragmentCard.this), null);

        } else if (cardImpl == null) {
            // Without a card the box is initialised with no completion callback.
            privaTraBox.initPrivaTraBox(context, getChildFragmentManager(), paymentResultListener, null);

            blueBuyContainer.setVisibility(View.GONE);

            onboardingOverlay.setVisibility(View.GONE);
            suspendedOverlay.setVisibility(View.GONE);

            if (config != null && !config.isCardHeaderCameraButton()) {
                scannerButton.setVisibility(View.INVISIBLE);
                resetButtonStyleLater(scannerButton);
            }
            if (BCUtilTokenHandler.getInstance().isShowCardSettings()) {
                menuButton.setVisibility(View.VISIBLE);
            } else {
                menuButton.setVisibility(View.GONE);
                resetButtonStyleLater(menuButton);
            }

            headerContainer.setVisibility(View.GONE);
            // The header is replaced by the add-card layout, whose button is handled by
            // AddCardClickListener.
            defaultCardLayout.setVisibility(View.VISIBLE);


            scannerButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.blue_code_blue));
            menuButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.blue_code_blue));

            defaultCardAddButton.setOnClickListener(new AddCardClickListener(this));
        }
        // A barcode that timed out before the view was created gets the expiry screen right away,
        // after onBarcodeExpired's 500 ms delay.
        if (cardImpl != null && BCUtilBarcodeTimeoutManager.isBarcodeExpired(cardImpl.getId())) {
            onBarcodeExpired();
        }

        if (cardImpl != null) {
            BCCard bcCard = cardImpl.getBCCard();

            if (bcCard != null) {
                final BCOverlay overlay = bcCard.getOverlay();
                // The overlay is bound even when it is null, with CardInitCallable as the third
                // argument.
                overlayView.bindOverlay(overlay, overlayCallback, new CardInitCallable(this));

                // An IMMEDIATE overlay is visible at once and disables the buttons, so a later
                // toggleOverlay that hides it enables them again.
                if (overlay != null && overlay.getDisplayStrategy() == BCOverlayDisplayStrategy.IMMEDIATE) {
                    overlayView.setVisibility(View.VISIBLE);
                }

                // A WARNING overlay puts an attention badge with count 1 on the overlay button.
                // Otherwise that button is hidden.
                if (overlay != null && overlay.getType() == BCOverlayType.WARNING) {
                    overlayBadge.bind(
                            ContextCompat.getColor(
                                    this.requireContext(),
                                    R.color.blue_code_white
                            ),
                            R.drawable.privatra_sdk_ui_ic_attention,
                            1
                    );
                    overlayBadge.setVisibility(View.VISIBLE);
                } else {
                    overlayBadge.setVisibility(View.GONE);
                }

                if (overlay != null && overlay.getDisplayStrategy() == BCOverlayDisplayStrategy.IMMEDIATE) {
                    buttonsEnabled = false;

                    resetButtonStyleLater(scannerButton);
                }
            }
        }
    }

    /**
     * True when the display name is set and either no bank name is set or it differs from the
     * display name. For example, display name "Savings" with bank name "Savings" gives false, so
     * updateCardTitle shows the logo. cardImpl must be non-null.
     */
    public final boolean isDisplayNameDistinct() {
        BCCard bcCard = cardImpl.getBCCard();
        return bcCard != null &&
                !isBlankName(bcCard.getDisplayName()) &&
                (isBlankName(bcCard.getBankName()) || !bcCard.getDisplayName().contentEquals(bcCard.getBankName()));
    }

    //Payment
    //bluecodebox component
    @Override
    public void paymentAuthorized(final int price, int errorCode, final String currency, final String currencySymbol, final String pan) {
        // The repository is notified synchronously, before the posted approval runs.
        BCUIIRepository.COMPANION.getInstance().notifyPaymentConfirmed(cardImpl != null ? cardImpl.getBCCard() : null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // An exception from the confirmed screen is ignored, so the approval below
                    // still runs.
                    privaTraBox.showPaymentConfirmed();
                } catch (Exception e) {
                }
                switch (paymentState) {
                    case PAYMENT_TIPPING:
                    case PAYMENT:
                        // The tipping segments are hidden once the user has confirmed.
                        tippingView.setVisibility(View.GONE);
                        try {
                            // The tip is sent in minor units through a truncating int cast, and a
                            // plain payment sends 0. For example, a 3.0 tip sends 300.
                            BCUtilTokenHandler.getInstance().approvePayment(transactionId, offlineBarcode, paymentState == PaymentState.PAYMENT_TIPPING ? (int) (100 * tippingAmount) : 0);
                            // Only a successful approve clears the pending state, so onDestroy no
                            // longer cancels.
                            confirmState = ConfirmState.CONFIRMED;
                        } catch (BCTokenException e) {
                            privaTraBox.showPaymentError(cardImpl != null ? cardImpl.getBCCard() : null, getString(R.string.privatra_sdk_ui_bluebuy_payment_error), new BCUICurrencyFormatter(currency, currencySymbol).formatAmount(price), pan, price, currency, currencySymbol, pan, BCPaymentScreen.isSoundAvailable(), null);
                            setPaymentDone();
                            postOverlayRefresh(BCFragmentCard.this);
                        }
                        break;
                    case MCOMMERCE:
                        // The QR m-commerce flow approves by transactionId like a plain payment,
                        // always with a tip of 0.
                        if (mCommerceQrFlow) {
                            try {
                                BCUtilTokenHandler.getInstance().approvePayment(transactionId, offlineBarcode, 0);
                                confirmState = ConfirmState.CONFIRMED;
                            } catch (BCTokenException e) {
                                privaTraBox.showPaymentError(cardImpl != null ? cardImpl.getBCCard() : null, BCUIErrorType.MCOMMERCE_FAILED, getString(R.string.privatra_sdk_ui_bluebuy_payment_error), getString(R.string.privatra_sdk_ui_mCommerce_error_message), "", BCPaymentScreen.isSoundAvailable(), null);
                                mCommerceManager.finishWithError(getActivity(), e);
                                setPaymentDone();
                                postOverlayRefresh(BCFragmentCard.this);
                            }
                        } else {
                            try {
                                final BCMCommerceIntentData data = mCommerceManager.getData();
                                if (data == null) {
                                    throw new RuntimeException("WTF  - mCommerce data null");
                                }
                                // The direct flow approves with the m-commerce token and finishes
                                // asynchronously in the callback, passing back the returned
                                // timestamp and token.
                                BCUtilTokenHandler.getInstance().approvePayment(offlineBarcode, data.getMcomToken(), new BCTokenManager.BCTokenApproveResultCallback() {

                                    @Override
                                    public void onResult(String token, String timestamp) {
                                        mCommerceManager.finishWithSuccess(getActivity(), timestamp, token);
                                        setPaymentDone();
                                    }

                                    @Override
                                    public void onError(BCTokenException e) {
                                        privaTraBox.showPaymentError(cardImpl != null ? cardImpl.getBCCard() : null, BCUIErrorType.MCOMMERCE_FAILED, getString(R.string.privatra_sdk_ui_bluebuy_payment_error), getString(R.string.privatra_sdk_ui_mCommerce_error_message), "", BCPaymentScreen.isSoundAvailable(), null);
                                        mCommerceManager.finishWithError(getActivity(), e);
                                        setPaymentDone();
                                        postOverlayRefresh(BCFragmentCard.this);
                                    }
                                });
                            } catch (BCTokenException e) {
                                // A synchronous failure ends the flow the same way as the
                                // asynchronous onError.
                                privaTraBox.showPaymentError(cardImpl != null ? cardImpl.getBCCard() : null, BCUIErrorType.MCOMMERCE_FAILED, getString(R.string.privatra_sdk_ui_bluebuy_payment_error), getString(R.string.privatra_sdk_ui_mCommerce_error_message), "", BCPaymentScreen.isSoundAvailable(), null);
                                mCommerceManager.finishWithError(getActivity(), e);
                                setPaymentDone();
                                postOverlayRefresh(BCFragmentCard.this);
                            }
                        }
                        break;
                    case BLUEBUY:
                        try {
                            if (vendingMachine == null) {
                                throw new RuntimeException("WTF  - mVendingMachine null");
                            }
                            // Vending-machine payments approve with the machine's token. On
                            // success the machine finalises with the returned timestamp and token.
                            BCUtilTokenHandler.getInstance().approvePayment(offlineBarcode, vendingMachine.getToken(), new BCTokenManager.BCTokenApproveResultCallback() {


                                @Override
                                public void onResult(String token, String timestamp) {
                                    vendingMachine.finalizePayment(timestamp, token);
                                }

                                @Override
                                public void onError(BCTokenException e) {
                                    privaTraBox.showPaymentError(getCardOf(BCFragmentCard.this), BCUIErrorType.BLUEBUY_CONNECTION_ISSUE, getString(R.string.privatra_sdk_ui_bluebuy_payment_error), getString(R.string.privatra_sdk_ui_error_payment_failed_title), "", BCPaymentScreen.isSoundAvailable(), null);
                                    setPaymentDone();
                                    postOverlayRefresh(BCFragmentCard.this);
                                }
                            });
                        } catch (BCTokenException e) {
                            privaTraBox.showPaymentError(cardImpl != null ? cardImpl.getBCCard() : null, BCUIErrorType.BLUEBUY_CONNECTION_ISSUE, getString(R.string.privatra_sdk_ui_bluebuy_error_message), getString(R.string.privatra_sdk_ui_error_payment_failed_title), "", BCPaymentScreen.isSoundAvailable(), null);
                            setPaymentDone();
                            postOverlayRefresh(BCFragmentCard.this);
                        }
                        break;
                }


            }
        });
    }

    //bluecodebox component
    //payment_canceled
    @Override
    public void paymentCanceled(@NonNull final String currencyCode, @NonNull final String currencySymbol) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (paymentState) {
                    case PAYMENT_TIPPING:
                    case PAYMENT:
                        tippingView.setVisibility(View.GONE);
                        // Cancels the transaction. The finally block shows the cancel screen even
                        // when the catch returns, and after a successful cancel execution falls
                        // through to the MCOMMERCE break.
                        try {
                            BCUtilTokenHandler.getInstance().cancelPayment(transactionId, offlineBarcode);
                        } catch (BCTokenException e) {
                            return;
                        } finally {
                            showCanceledPayment(BCFragmentCard.this, currencyCode, currencySymbol);
                        }
                    // Cancels in MCOMMERCE are not acted on here.
                    case MCOMMERCE:
                        break;
                    case BLUEBUY:
                        // The machine is dropped and the state returned to PAYMENT only if a
                        // machine was set. The cancel screen is shown either way.
                        try {
                            BCUtilTokenHandler.getInstance().cancelPayment(transactionId, offlineBarcode);
                            if (vendingMachine != null) {
                                vendingMachine.disconnect();
                                vendingMachine = null;
                                paymentState = PaymentState.PAYMENT;
                            }
                        } catch (BCTokenException e) {
                        } finally {
                            showCanceledPayment(BCFragmentCard.this, currencyCode, currencySymbol);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows canceledCode and canceledMessage from the last request, marks the payment done and
     * posts an overlay refresh.
     */
    public static void showCanceledPayment(BCFragmentCard frag, @NonNull String currencyCode, @NonNull String currencySymbol) {
        frag.privaTraBox.showPaymentCanceled(frag.getString(R.string.privatra_sdk_ui_bluebuy_error_message), frag.canceledCode, currencyCode, currencySymbol, frag.canceledMessage, null);
        frag.setPaymentDone();
        if (frag.overlayView != null) {
            frag.handler.post(new OverlayHider(frag));
        }
    }

    public final void notifyCardStateChanged() {
        if (internalListener != null) {
            internalListener.onCardStateChanged(fragmentState);
        }
    }

    public final boolean isBlankName(String value) {
        // The literal string "null" also counts as blank, along with null and empty.
        return (value == null) || (value.equals("null")) || (value.isEmpty());
    }

    /**
     * Shows either the display name or the logo: the name when isDisplayNameDistinct holds,
     * otherwise the logo image. Any visibility other than VISIBLE leaves the logo gone and applies
     * that visibility to the title. cardImpl must be non-null.
     */
    public final void updateCardTitle(int visibility) {
        titleText.setVisibility(visibility);
        cardImage.setVisibility(View.GONE);

        BCCard card = cardImpl.getBCCard();
        int privaTraBlue = R.color.blue_code_blue;

        if (visibility == View.VISIBLE) {
            if (isDisplayNameDistinct()) {
                titleText.setText(card.getDisplayName());
                cardImage.setVisibility(View.GONE);
            } else {
                cardImage.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
            }
            titleText.setTextColor(ContextCompat.getColor(getContext(), privaTraBlue));
        }
    }

    /**
     * The config can force the scanner button invisible and greyed. The menu button shows only
     * when card settings are enabled and visibility is VISIBLE; otherwise it is removed from the
     * layout and greyed.
     */
    public final void updateHeaderButtons(int visibility) {
        final BCUiSdkConfig config = tokenRepository.getUiSdkConfig();
        if (config != null && !config.isCardHeaderCameraButton()) {
            scannerButton.setVisibility(View.INVISIBLE);
            resetButtonStyleLater(scannerButton);
        } else {
            scannerButton.setVisibility(visibility);
        }
        if (BCUtilTokenHandler.getInstance().isShowCardSettings() && visibility == View.VISIBLE) {
            menuButton.setVisibility(visibility);
        } else {
            menuButton.setVisibility(View.GONE);
            resetButtonStyleLater(menuButton);
        }

        if (visibility == View.VISIBLE) {
            cardImpl.getBCCard();
            // Visible header buttons get the accent tint.
            scannerButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.blue_code_blue));
            menuButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.blue_code_blue));
        }
    }

    public final void resetButtonStyleLater(final ImageButton button) {
        handler.post(new BCFragmentCardButtonResetTask(this, button));
    }

    /**
     * Only acts while the card body is showing. Both hide methods call it again after they close,
     * so expiry that happens while a child body is open is still handled.
     */
    public void onBarcodeExpired() {
        if (this.fragmentState == FragmentState.FRAG_CARD) {
            // True only the first time expiry is handled for this card. It is read before the
            // shown flag is set and passed to the error screen.
            final boolean reeanabelButton = !cardImpl.isBarcodeExpirationAlreadyShown();
            cardImpl.setBarcodeExpirationAlreadyShown();
            // Delayed 500 ms, and the guards run then. A payment screen that came up in the
            // meantime, or a card that is not ACTIVE or PREVIEW, skips the screen.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    if (paymentDone) {
                        return;
                    }
                    if (!isActivityActive()) {
                        return;
                    }
                    if (cardImpl == null || !(cardImpl.getState().equals(BCCardState.ACTIVE) || cardImpl.getState().equals(BCCardState.PREVIEW))) {
                        return;
                    }
                    // Closes any child body that opened during the delay; both calls do nothing in
                    // FRAG_CARD.
                    hideBlueBuyFragment(true);
                    hideScannerFragment(true);

                    deactivateMenuButtons();

                    if (vendingMachine != null) {
                        vendingMachine.disconnect();
                        vendingMachine = null;
                    }

                    try {
                        // The error button asks barcodeExpiredListener for a fresh barcode. An
                        // IllegalStateException while showing the screen is reported, not thrown.
                        privaTraBox.showPaymentError(getCardOf(BCFragmentCard.this), BCUIErrorType.TOKEN_VALIDITY_EXPIRED, null,
                                R.drawable.privatra_sdk_ui_ic_alert, getString(R.string.privatra_sdk_ui_card_barcode_timeout_title), getString(R.string.privatra_sdk_ui_card_barcode_timeout_message), false, reeanabelButton, null, new PrivaTraBox.BCUIErrorCallback() {
                            @Override
                            public void onErrorButtonClicked() {
                                if (barcodeExpiredListener != null) {
                                    barcodeExpiredListener.onRefreshBarcodeClicked();
                                }
                            }
                        });
                        postOverlayRefresh(BCFragmentCard.this);
                    } catch (IllegalStateException e) {
                        if (crashReportListener != null) {
                            crashReportListener.onReportCrash(e);
                        }
                    }

                }
            }, 500);
        }
    }

    public void showScannerFragment() {
        fragmentState = FragmentState.FRAG_SCANNER;
        notifyCardStateChanged();

        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragmentScanner = BCFragmentScanner.newInstance(BCFragmentCard.this, cardImpl);

        // Only the first expansion records the collapsed height, so every later close returns to
        // that original size.
        if (collapsedHeight == 0) {
            collapsedHeight = cardView.getHeight();
        }

        // Grows the card over 400 ms to the display height minus the toolbar height minus
        // DPI2PX(20). For example, 1920 - 168 - 60 = 1692 px when DPI2PX(20) returns 60.
        ValueAnimator anim = ValueAnimator.ofInt(cardView.getHeight(), BCDisplayUtil.getDisplayHeight(requireContext()) - BCDisplayUtil.getToolBarHeight(requireContext()) - BCDisplayUtil.DPI2PX(requireContext(), 20)
        );
        anim.setDuration(400);
        // Each frame writes the animated height into the layout params and requests a layout.
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                cardView.getLayoutParams().height = value.intValue();
                cardView.requestLayout();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The transaction is committed only after the animation and only if the fragment
                // is still attached. executePendingTransactions attaches the scanner before the
                // icon changes.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                transaction.add(R.id.cardview_bluecodebox_container, fragmentScanner, BC_FRAGMENT_SCANNER_TAG);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commitAllowingStateLoss();
                getChildFragmentManager().executePendingTransactions();
                scannerButton.setImageResource(R.drawable.privatra_sdk_ui_ic_arrow_back);

                blueBuyContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                // When the animation starts, the add-card layout and the payment box are hidden.
                defaultCardLayout.setVisibility(View.GONE);
                privaTraBox.setVisibility(View.GONE);


            }

        });


        anim.start();
    }

    public void startMCommerce() {
        // Acts only when paymentState is already MCOMMERCE. The attach, activity and data checks
        // run inside the posted runnable.
        if (paymentState == PaymentState.MCOMMERCE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    if (!isActivityActive()) {
                        return;
                    }
                    final BCMCommerceIntentData data = mCommerceManager.getData();
                    if (data == null) {
                        return;
                    }
                    paymentDone = true;
                    // the first request type shows the payment directly, the second posts the QR code
                    int requestType = mCommerceManager.getRequestType().ordinal();
                    if (requestType == 0) {
                        mCommerceQrFlow = false;
                        canceledCode = data.getPrice();
                        canceledMessage = data.getDisplayName();
                        // The merchant is passed as the cancel message, and tipping and currency
                        // symbol as null.
                        showPayment(data.getPrice(), null, data.getCurrencyCode(), null, data.getMerchant());
                    } else if (requestType == 1) {
                        mCommerceQrFlow = true;
                        onQRCodeScanned(data.getCode());
                    }
                }
            });
        }
    }

    /**
     * Does nothing unless the scanner is open. close chooses between a 400 ms shrink and an
     * instant one of duration 0.
     */
    public void hideScannerFragment(boolean close) {

        if (fragmentState == FragmentState.FRAG_SCANNER) {

            fragmentState = FragmentState.FRAG_CARD;
            notifyCardStateChanged();
            // The transaction is created now but committed in onAnimationEnd.
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Shrinks back to the collapsedHeight recorded by showScannerFragment.
            ValueAnimator anim = ValueAnimator.ofInt(cardView.getHeight(), collapsedHeight);
            anim.setDuration(close ? 400 : 0);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Integer value = (Integer) valueAnimator.getAnimatedValue();
                    cardView.getLayoutParams().height = value.intValue();
                    cardView.requestLayout();
                }
            });
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    privaTraBox.setVisibility(View.VISIBLE);
                    // Removes the scanner child found by its tag.
                    transaction.remove(getChildFragmentManager().findFragmentByTag(BC_FRAGMENT_SCANNER_TAG)).commitAllowingStateLoss();
                    privaTraBox.setVisibility(View.VISIBLE);
                    scannerButton.setImageResource(R.drawable.privatra_sdk_ui_ic_scan);

                    // While the buttons are disabled, the scanner button gets its grey,
                    // non-clickable styling again after its icon is swapped.
                    if (!buttonsEnabled) {
                        final ImageButton finalScannerButton = scannerButton;
                        handler.post(new BCFragmentCardButtonResetTask(BCFragmentCard.this, finalScannerButton));
                    }
                    // Without a card, the add-card layout comes back in place of the container.
                    if (cardImpl == null) {
                        blueBuyContainer.setVisibility(View.GONE);
                        defaultCardLayout.setVisibility(View.VISIBLE);
                    }
                    // Expiry that happened while the scanner was open is handled now that
                    // fragmentState is FRAG_CARD.
                    if (cardImpl != null && BCUtilBarcodeTimeoutManager.isBarcodeExpired(cardImpl.getId())) {
                        onBarcodeExpired();
                    }

                }
            });
            anim.start();
        }
    }

    @Override
    public void setPaymentCanceledInfo(int errorCode, String message) {
        // The values are written on the handler, after any runnable already posted.
        final int canceledCode = errorCode;
        final String cancelMessage = message;
        handler.post(new Runnable(

                                  ) {
            @Override
            public void run() {
                BCFragmentCard.this.canceledCode = canceledCode;
                canceledMessage = cancelMessage;
            }
        });

    }

    @Override
    public void setPaymentDone() {
        paymentDone = true;
    }

    @Override
    public void setVendingMachine(BCVendingMachine vendingMachine) {
        this.vendingMachine = vendingMachine;
    }

    //Payment
    @Override
    public void showPayment(final int price, @Nullable final int[] tipping, final String currencyCode,
                            final String currencySymbol, final String cancelMessage) {
        // Posted and guarded. It closes any vending-machine body, disables the buttons and shows
        // the amount with this fragment as the box's callback. It reports VMT unless the state is
        // MCOMMERCE.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (!isActivityActive()) {
                    return;
                }
                paymentDone = true;
                hideBlueBuyFragment(true);
                deactivateMenuButtons();
                privaTraBox.showPayment(price, tipping, currencyCode, currencySymbol, cancelMessage, BCFragmentCard.this);
                postOverlayRefresh(BCFragmentCard.this);

                if (paymentResultListener != null) {
                    paymentResultListener.didRequestUserConfirmation(BCFragmentCard.getCardOf(BCFragmentCard.this), paymentState == PaymentState.MCOMMERCE ? BCTransactionType.ECM : BCTransactionType.VMT);
                }
            }
        });
    }

    /**
     * Posts OverlayHider only when the overlay view has been bound in onViewCreated.
     */
    public static void postOverlayRefresh(BCFragmentCard frag) {
        if (frag.overlayView != null) {
            frag.handler.post(new OverlayHider(frag));
        }
    }

    /**
     * Null-safe card lookup used by the posted callbacks.
     */
    public static BCCard getCardOf(BCFragmentCard frag) {
        return frag.cardImpl != null ? frag.cardImpl.getBCCard() : null;
    }

    @Override
    public void showPaymentError(final BCUIErrorType errorType, final String title,
                                 final String message, final String btnText, final boolean playSound) {
        // Delayed 500 ms and guarded when it runs. It closes any vending-machine body and disables
        // the buttons before the error screen, but does not set paymentDone.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (!isActivityActive()) {
                    return;
                }
                hideBlueBuyFragment(true);
                deactivateMenuButtons();
                privaTraBox.showPaymentError(BCFragmentCard.getCardOf(BCFragmentCard.this), errorType, title, message, btnText, playSound, null);
                postOverlayRefresh(BCFragmentCard.this);
            }
        }, 500);
    }

    @Override
    public void showPaymentInfo(final String displayName, final String info, final boolean soundAvailable) {
        // Unlike showPaymentError, this marks the payment done and leaves the buttons as they are.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (!isActivityActive()) {
                    return;
                }
                paymentDone = true;
                hideBlueBuyFragment(true);
                privaTraBox.showPaymentInfo(displayName, info, soundAvailable, null);
                postOverlayRefresh(BCFragmentCard.this);
            }
        });
    }

    @Override
    public void showPaymentSuccess(final String merchant, final int price,
                                   final String currencyCode, final String currencySymbol, final String pan, final boolean soundAvailable) {
        // Delayed 100 ms. It sets neither paymentDone nor confirmState itself.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (!isActivityActive()) {
                    return;
                }
                privaTraBox.showPaymentSuccess(getCardOf(BCFragmentCard.this), merchant, price, currencyCode, currencySymbol, pan, soundAvailable, null);
                postOverlayRefresh(BCFragmentCard.this);
                final BCCard card = cardImpl != null ? cardImpl.getBCCard() : null;
                if (card != null) {
                    scheduleSuccessOverlay(BCFragmentCard.this, card);
                }
            }
        }, 100);
    }

    /**
     * Does nothing for a null card, a null overlay or any strategy other than PAYMENT_SUCCESS.
     * Otherwise OverlayToggler runs after the overlay's appearance delay, which postDelayed takes
     * as milliseconds.
     */
    public static void scheduleSuccessOverlay(BCFragmentCard frag, BCCard card) {
        if (card == null) {
            return;
        }
        final BCOverlay overlay = card.getOverlay();
        if (overlay != null && overlay.getDisplayStrategy() == BCOverlayDisplayStrategy.PAYMENT_SUCCESS) {
            frag.handler.postDelayed(
                    new OverlayToggler(frag),
                    overlay.getDisplayStrategyAppearanceDelay()
            );
        }
    }

    /**
     * Mirrors hideScannerFragment for the vending-machine child. It does nothing unless the state
     * is FRAG_BLUEBUY, shrinks the card to collapsedHeight, and when the animation ends removes
     * the child, restores the box and scanner icon, and checks barcode expiry again.
     */
    public void hideBlueBuyFragment(boolean close) {
        if (fragmentState != FragmentState.FRAG_BLUEBUY) {
            return;
        }
        fragmentState = FragmentState.FRAG_CARD;
        notifyCardStateChanged();

        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        ValueAnimator anim = ValueAnimator.ofInt(cardView.getHeight(), collapsedHeight);
        anim.setDuration(close ? 400 : 0);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                cardView.getLayoutParams().height = value.intValue();
                cardView.requestLayout();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                privaTraBox.setVisibility(View.VISIBLE);
                transaction.remove(getChildFragmentManager().findFragmentByTag(BC_FRAGMENT_BLUEBUY_TAG)).commitAllowingStateLoss();
                privaTraBox.setVisibility(View.VISIBLE);
                scannerButton.setImageResource(R.drawable.privatra_sdk_ui_ic_scan);

                if (!buttonsEnabled) {
                    final ImageButton finalPromotionsButton = scannerButton;
                    handler.post(new BCFragmentCardButtonResetTask(BCFragmentCard.this, finalPromotionsButton));
                }
                if (cardImpl != null && BCUtilBarcodeTimeoutManager.isBarcodeExpired(cardImpl.getId())) {
                    onBarcodeExpired();
                }

            }
        });
        anim.start();

    }
}
