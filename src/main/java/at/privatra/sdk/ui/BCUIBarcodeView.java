/*
 * Android view that shows a payment barcode with its logo and token text, and swaps screen
 * fragments into a container above it for payment, result, selection and confirmation states. init
 * must run first: it inflates the layout, looks up the child views every other method uses, and
 * installs an empty transparent fragment. The screen-showing methods hide the barcode views
 * through setBarcodeVisible(true) and then either route a new fragment through replaceFragment or
 * bind a blocking card overlay. The hide methods call setBarcodeVisible(false), which swaps the
 * transparent fragment back in and restores the barcode. In card callback mode, taken from the SDK
 * config, the payment screens hide everything instead; the barcodeVisibility field, shared with
 * the tap toggle, remembers whether the token text or the barcode image is on display.
 */
package at.privatra.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.percentlayout.widget.PercentRelativeLayout;

import at.privatra.sdk.token.BCMerchantTokenMessage;
import at.privatra.sdk.token.BCOverlay;
import at.privatra.sdk.token.BCOverlayAction;
import at.privatra.sdk.token.BCOverlayButton;
import at.privatra.sdk.token.BCOverlayDisplayStrategy;
import at.privatra.sdk.token.BCOverlayTarget;
import at.privatra.sdk.token.BCOverlayType;
import at.privatra.sdk.token.BCUiSdkConfig;
import at.privatra.sdk.ui.BCPaymentDone.BCUIState;
import at.privatra.sdk.ui.PrivaTraBox.BCUICallback;
import at.privatra.sdk.ui.PrivaTraBox.BCUIErrorCallback;
import at.privatra.sdk.ui.PrivaTraBox.BCUIPaymentCallback;
import at.privatra.sdk.ui.business.BCUIIRepository;
import at.privatra.sdk.ui.business.BCUIITokenRepository;
import at.privatra.sdk.ui.business.entities.BCUIErrorType;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import at.privatra.sdk.ui.presentation.util.BCUICurrencyFormatter;
import at.privatra.sdk.ui.presentation.viewservices.notification.BCUINotificationService;

import app.ui.ShowUiCallbackRunnable;
import app.ui.DeepLinkCallbackAdapter;
import app.ui.ErrorButtonCallbackAdapter;
import app.ui.BarcodeGenerationTask;

public class BCUIBarcodeView extends PercentRelativeLayout {

    /**
     * These view references stay null until init looks them up in the inflated layout, so init
     * must run before any show or hide method.
     */
    public BCUICardOverlay cardOverlay;
    public Context context;
    public Fragment currentFragment;
    /**
     * Supplied by init; replaceFragment runs its transactions against the R.id.container view
     * inside this layout.
     */
    public FragmentManager fragmentManager;
    public BCWidgetResizableImageView barcodeImage;
    public FrameLayout logoContainer;
    public ImageView logoImage;
    public View tokenContainer;
    public TextView tokenText;

    /**
     * Visibility applied to the token container when the barcode is restored. The tap toggle flips
     * it between VISIBLE and GONE, and the hide methods reset it to GONE, so by default the
     * barcode image rather than the token is shown.
     */
    public int barcodeVisibility = GONE;
    /**
     * Both repositories are taken from their companion singletons once, at construction; the token
     * repository supplies the UI SDK config checked before payment screens, and the user
     * repository says whether notifications may be posted.
     */
    public BCUIITokenRepository tokenRepository = BCUIITokenRepository.COMPANION.getInstance();
    public BCUIIRepository userRepository = BCUIIRepository.COMPANION.getInstance();

    public BCUIBarcodeView(Context context) {
        super(context);
    }

    public BCUIBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BCUIBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null-safe completion hook, so every caller in this view may pass a null callback; the view
     * argument is not used.
     */
    public static void notifyCompleted(BCUIBarcodeView self, final BCUICallback uiCallback) {
        if (uiCallback != null) {
            uiCallback.completed();
        }
    }

    /**
     * A null or empty token clears the text, since TextUtils.isEmpty covers both.
     */
    public static void setTokenText(BCUIBarcodeView self, final String token) {
        if (!TextUtils.isEmpty(token)) {
            // Tokens of eight characters or fewer get 30sp text, longer ones 20sp.
            if (token.length() <= 8) {
                self.tokenText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            } else {
                self.tokenText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            // shown in groups of four characters separated by spaces
            self.tokenText.setText(token.replaceAll("(.{4})(?!$)", "$1 "));
        } else {
            self.tokenText.setText("");
        }

        self.tokenText.invalidate();
    }

    /**
     * Swaps the fragment into R.id.container and fires uiCallback once the fragment reports its
     * transition completed. The fragment must extend BCFragmentBase; otherwise the cast throws,
     * the exception is caught, nothing is committed and no callback fires.
     */
    public final void replaceFragment(Fragment fragment, int enter, int exit, final BCUICallback uiCallback) {
        try {
            currentFragment = fragment;
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // Custom fade animations apply only when both resources are given; -1 in either slot
            // leaves the default transition.
            if (enter != -1 && exit != -1) {
                ft.setCustomAnimations(enter, exit);
            }

            ((BCFragmentBase) fragment).setTransitionListener(new BCFragmentBase.TransitionListener() {

                @Override
                public void completed() {
                    // The callback runs when the fragment calls completed on its transition
                    // listener, not when the commit returns.
                    notifyCompleted(BCUIBarcodeView.this, uiCallback);
                }

            });
            ft.replace(R.id.container, currentFragment);
            // commitAllowingStateLoss lets the swap go through even after the host has saved its
            // instance state, where a plain commit would throw.
            ft.commitAllowingStateLoss();
            // Runs the commit at once, so the new fragment is in place when this method returns.
            fragmentManager.executePendingTransactions();
        } catch (ClassCastException ex) {
        }
    }

    /**
     * Outside card callback mode there are three outcomes: a blocker overlay for
     * NO_NETWORK_NO_TOKEN, a timeout blocker overlay when an errorCallback is given, or else a
     * payment-done or canceled fragment. In card callback mode everything is hidden and neither
     * callback fires; in the two overlay branches uiCallback is not invoked here.
     */
    public final void showPaymentDone(final BCUIErrorType errorType,
                                 final BCPaymentDone.BCUIState state, final String header, final String subheader,
                                 final String message,
                                 boolean hideCloseButton, boolean showCoupons, final BCUICallback uiCallback,
                                 final BCUIErrorCallback errorCallback) {
        BCUiSdkConfig sdkConfig = tokenRepository.getUiSdkConfig();

        if (sdkConfig != null && sdkConfig.isCardCallback()) {
            hideAll(null);
        } else {

            // Scheduled only for SUCCESS with notifications granted, and before the branches
            // below, so it happens whichever branch follows.
            if (state == BCUIState.SUCCESS && userRepository.getUserNotificationGranted()) {
                BCUINotificationService.Companion.schedulePaymentSuccess(getContext(), message, header);
            }

            // Built for every non-card path but only read by the fragment branch below.
            BCPaymentDone paymentDoneData = new BCPaymentDone(state, message, header, subheader,
                    hideCloseButton, showCoupons);

            // Passing true hides the logo container, barcode image and token container.
            setBarcodeVisible(true);

            // The no-network case is checked before errorCallback: the overlay shows the caller's
            // header and message, and the errorCallback is handed over wrapped in
            // DeepLinkCallbackAdapter.
            if (errorType == BCUIErrorType.NO_NETWORK_NO_TOKEN) {
                cardOverlay.bindOverlay(new BCOverlay(header, message, BCOverlayDisplayStrategy.IMMEDIATE,
                        0, BCOverlayType.BLOCKER, null, null), new DeepLinkCallbackAdapter(errorCallback),
                        null);
            } else if (errorCallback != null) {
                // Any other error with a callback shows a fixed timeout blocker from string
                // resources, ignoring header and message; its single button carries an OPEN_URL
                // action with target DEEP_LINK and the value deep_link_back, and errorCallback is
                // wrapped in ErrorButtonCallbackAdapter.
                cardOverlay.bindOverlay(new BCOverlay(
                        context.getString(R.string.privatra_sdk_ui_card_barcode_timeout_title), null,
                        BCOverlayDisplayStrategy.IMMEDIATE, 0, BCOverlayType.BLOCKER,
                        new BCOverlayButton(
                                context.getString(R.string.privatra_sdk_ui_card_barcode_timeout_message),
                                BCOverlayAction.OPEN_URL, "deep_link_back",
                                BCOverlayTarget.DEEP_LINK),
                        null), new ErrorButtonCallbackAdapter(errorCallback), null);
            } else {
                // Without an error callback the result is shown as a payment-done fragment (a
                // cancellation as the payment-canceled one). For the payment-done fragment
                // uiCallback goes to the fragment, and for the canceled one to the transition.
                final Bundle fragArgs = new Bundle();
                fragArgs.putParcelable("EXTRA_PAYMENT_DONE_DATA", paymentDoneData);
                Fragment fragment;
                BCUICallback transitionCallback = null;
                if (state == BCUIState.CANCELED) {
                    fragment = new BCFragmentPaymentCanceled();
                    transitionCallback = uiCallback;
                } else {
                    BCFragmentPaymentDone done = new BCFragmentPaymentDone();
                    done.setUICallback(uiCallback);
                    fragment = done;
                }
                // Both fragment types read the result from the same EXTRA_PAYMENT_DONE_DATA
                // argument.
                fragment.setArguments(fragArgs);
                replaceFragment(fragment, android.R.anim.fade_in, android.R.anim.fade_out,
                        transitionCallback);
            }
        }
    }

    /**
     * Passing true hides the logo container, barcode image and token container; false swaps an
     * empty transparent fragment into the container and shows them again. The token container gets
     * barcodeVisibility instead of VISIBLE, so the token text reappears only if the user had
     * toggled to it.
     */
    public final void setBarcodeVisible(boolean visible) {
        if (visible) {
            logoContainer.setVisibility(GONE);
            barcodeImage.setVisibility(GONE);
            tokenContainer.setVisibility(GONE);
        } else {

            // Replacing the current screen fragment clears it from the container before the
            // barcode returns; no callback is attached.
            replaceFragment(new BCFragmentTransparent(), -1, -1, null);

            logoContainer.setVisibility(VISIBLE);
            barcodeImage.setVisibility(VISIBLE);
            tokenContainer.setVisibility(barcodeVisibility);
        }
    }

        /**
         * Call once before any other method. Inflates the layout into this view, finds the child
         * views, installs the transparent fragment, configures the global ImageLoader, then fires
         * uiCallback synchronously.
         */
        public void init(Context context, FragmentManager fragmentManager, BCUICallback uiCallback) {
        this.context = context;
        this.fragmentManager = fragmentManager;

        inflate(context, R.layout.privatra_sdk_ui_fragment_bluecodebox, this);
        barcodeImage = (BCWidgetResizableImageView) findViewById(R.id.barcode_image);

        logoContainer = (FrameLayout) findViewById(R.id.barcode_logo_container);
        logoImage = (ImageView) findViewById(R.id.logo);

        tokenContainer = (View) findViewById(R.id.barcode_token_container);
        tokenText = (TextView) findViewById(R.id.barcode_token);
        cardOverlay = (BCUICardOverlay) findViewById(R.id.overlay);

        // The container starts with the transparent fragment, the same state the hide methods
        // return to.
        replaceFragment(new BCFragmentTransparent(), -1, -1, null);

        // ImageLoader is a process-wide singleton, so this configuration applies to all image
        // loading through it: worker threads run at priority 3, two below NORM_PRIORITY, and
        // queued tasks are processed newest first.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getContext());
        builder = builder.threadPriority(Thread.NORM_PRIORITY - 2);
        builder = builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(builder.build());

        notifyCompleted(this, uiCallback);
    }

        /**
         * Shows the payment fragment built from value, values, currency, title and transaction, or
         * hides everything in card callback mode, where uiCallback2 is handed to nothing. The
         * callback goes to the fragment itself, and no transition callback is attached.
         */
        public void showPayment(int value, int[] values, String currency, final String title, final String transaction, final BCUIPaymentCallback uiCallback2) {
        BCUiSdkConfig sdkConfig = tokenRepository.getUiSdkConfig();

        if (sdkConfig != null && sdkConfig.isCardCallback()) {
            hideAll(null);
        } else {

            setBarcodeVisible(true);

            final BCPaymentValue paymentValueData = new BCPaymentValue(value, values, currency, title,
                    transaction);
            final Bundle fragArgs = new Bundle();
            fragArgs.putParcelable("EXTRA_PAYMENT_VALUE_DATA", paymentValueData);

            final BCFragmentPayment fragment = new BCFragmentPayment();
            fragment.setArguments(fragArgs);
            fragment.setUICallback(uiCallback2);
            replaceFragment(fragment, android.R.anim.fade_in, android.R.anim.fade_out, null);

        }
    }

        /**
         * Maps an error onto showPaymentDone in the ERROR state: footerText becomes the header,
         * primaryText the message, with no subheader.
         */
        public void showPaymentError(BCUIErrorType errorType, String secondaryTitle, @DrawableRes int dialogIcon,
            String footerText, String primaryText, boolean hideCloseButton,
            boolean showCoupons, final BCUICallback uiCallback, BCUIErrorCallback errorCallback) {
        showPaymentDone(errorType, BCUIState.ERROR, footerText, null, primaryText,
                hideCloseButton, showCoupons, uiCallback, errorCallback);
    }

        /**
         * The formatted amount becomes the header, sub the subheader and footerText the message.
         * With errorType and errorCallback null, outside card callback mode this always ends in
         * the payment-done fragment, with coupons off.
         */
        public void showPaymentSuccess(final String top, final int amount, String sub,
            final String currencyCode, final String currencySymbol,
            final String footerText, final boolean hideCloseButton, final BCUICallback uiCallback) {
        final BCUICurrencyFormatter formatter = new BCUICurrencyFormatter(currencyCode,
                currencySymbol);
        String formattedAmount = formatter.formatAmount(amount);

        showPaymentDone(null, BCUIState.SUCCESS, formattedAmount, sub, footerText, hideCloseButton,
                false, uiCallback, null);
    }

        /**
         * Same path as the overload above but without a subheader; primaryText becomes the
         * message.
         */
        public void showPaymentSuccess(String top, int amount, String currencyCode, String currencySymbol,
            String primaryText, boolean hideCloseButton,
            final BCUICallback uiCallback) {
        final BCUICurrencyFormatter formatter = new BCUICurrencyFormatter(currencyCode,
                currencySymbol);
        String formattedAmount = formatter.formatAmount(amount);

        showPaymentDone(null, BCUIState.SUCCESS, formattedAmount, null, primaryText,
                hideCloseButton, false, uiCallback, null);
    }

        /**
         * Shows the formatted amount on the canceled fragment; the close button is never hidden,
         * and uiCallback fires when that fragment's transition completes.
         */
        public void showPaymentCanceled(final String top, int amount, final String currencyCode,
            final String currencySymbol, final String footerText, final BCUICallback uiCallback) {
        final BCUICurrencyFormatter formatter = new BCUICurrencyFormatter(currencyCode,
                currencySymbol);
        String formattedAmount = formatter.formatAmount(amount);

        showPaymentDone(null, BCUIState.CANCELED, formattedAmount, null, footerText, false, false,
                uiCallback, null);
    }

    /**
     * Shows the selection fragment with top and text as its two arguments and does not check card
     * callback mode. With animate false the swap uses no fade; uiCallback runs on transition
     * completion either way.
     */
    public void showPaymentInfo(String top, String text, boolean animate, final BCUICallback uiCallback) {
        setBarcodeVisible(true);

        final Bundle fragArgs = new Bundle();
        fragArgs.putString("EXTRA_SELECTION_TEXT", top);
        fragArgs.putString("EXTRA_SELECTION_MACHINE", text);

        final Fragment frag = new BCFragmentSelection();
        frag.setArguments(fragArgs);

        if (animate) {
            replaceFragment(frag, android.R.anim.fade_in, android.R.anim.fade_out, uiCallback);
        } else {
            replaceFragment(frag, -1, -1, uiCallback);
        }
    }

        /**
         * Shows the confirmation fragment with no completion callback, or hides everything in card
         * callback mode.
         */
        public void showPaymentConfirmed() {
        BCUiSdkConfig sdkConfig = tokenRepository.getUiSdkConfig();

        if (sdkConfig != null && sdkConfig.isCardCallback()) {
            hideAll(null);
        } else {
            setBarcodeVisible(true);

            final Fragment fragment = new BCFragmentPaymentConfirmed();
            replaceFragment(fragment, android.R.anim.fade_in, android.R.anim.fade_out, null);
        }
    }

    /**
     * The restore's fragment swap has already run synchronously when the callback fires.
     */
    public void hidePaymentConfirmed(BCUICallback uiCallback) {
        setBarcodeVisible(false);
        notifyCompleted(this, uiCallback);
    }

        public void showMerchantImage(Bitmap bitmap, BCUICallback uiCallback) {
    }

        /**
         * Installs a tap toggle between the barcode image with logo and the token text. Without a
         * bitmap it generates the barcode from barcodeString; with one it restores the barcode
         * views and then shows the bitmap.
         */
        public void showBitmapBarcode(String barcodeString, Bitmap bitmap) {
        barcodeImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                barcodeImage.post(new Runnable() {

                    @Override
                    public void run() {
                        // VISIBLE means the token is on screen, so a tap fades it out and brings
                        // back the image and logo, and the reverse otherwise; the field is updated
                        // first so a later restore matches the new mode.
                        if (barcodeVisibility == VISIBLE) {
                            barcodeVisibility = GONE;
                            BCUtilAnimations.fadeOut(tokenContainer, null);
                            BCUtilAnimations.fadeIn(barcodeImage, 0.25f, null);
                            BCUtilAnimations.fadeIn(logoImage, 0.25f, null);
                        } else {
                            barcodeVisibility = VISIBLE;
                            BCUtilAnimations.fadeIn(tokenContainer, null);
                            BCUtilAnimations.fadeOut(barcodeImage, 0.1f, null);
                            BCUtilAnimations.fadeOut(logoImage, 0.1f, null);
                        }
                    }
                });
            }
        });

        // Generation runs without a completion callback; a null barcodeString then does nothing
        // beyond installing the listener above.
        if (bitmap == null) {
            showBarcode(barcodeString, null);
        } else {
            setBarcodeVisible(false);

            // The bitmap is applied in a posted runnable, after the restore above has swapped in
            // the transparent fragment.
            barcodeImage.post(new Runnable() {
                @Override
                public void run() {
                    barcodeImage.setBitmap(bitmap);
                    barcodeImage.setVisibility(VISIBLE);
                }
            });
        }
    }

        /**
         * A null barcodeString is ignored and uiCallback is then never called.
         */
        public void showBarcode(String barcodeString, BCUICallback uiCallback) {
        if (barcodeString != null) {
            setBarcodeVisible(false);
            // Runs on AsyncTask's thread pool, so several generation tasks can run in parallel
            // rather than one at a time on the default serial executor.
            new BarcodeGenerationTask(this, barcodeString, uiCallback)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Creates the fragment through its companion factory; there is no card callback mode check and
     * no completion callback.
     */
    public void showMerchantTokenUpdate(BCMerchantTokenMessage tokenMessageData) {
        setBarcodeVisible(true);
        BCFragmentMerchantTokenUpdate.Companion companion =
                BCFragmentMerchantTokenUpdate.Companion;
        final Fragment fragment = companion.createInstance(tokenMessageData);
        replaceFragment(fragment, android.R.anim.fade_in, android.R.anim.fade_out, null);
    }

        public void showBarcodeNumber(String barcodeString, BCUICallback uiCallback) {
        if (barcodeString != null) {
            // View.post queues the work on the UI thread; a null barcodeString is ignored and
            // uiCallback never fires.
            tokenText.post(new ShowUiCallbackRunnable(this, barcodeString, uiCallback));
        }
    }

        /**
         * Leaves the logo and any fragment untouched; resetting barcodeVisibility keeps the token
         * hidden on the next restore.
         */
        public void hideBarcode(BCUICallback uiCallback) {
        barcodeImage.setVisibility(GONE);
        barcodeVisibility = GONE;
        tokenContainer.setVisibility(GONE);
        notifyCompleted(this, uiCallback);
    }

        public void hideMerchantImage(BCUICallback uiCallback) {
    }

    /**
     * Restores first, which clears the container to the transparent fragment, then hides the
     * image, token and logo image, while the logo container stays visible. Card callback mode
     * calls this with a null callback.
     */
    public void hideAll(BCUICallback uiCallback) {
        setBarcodeVisible(false);
        barcodeImage.setVisibility(GONE);
        barcodeVisibility = GONE;
        tokenContainer.setVisibility(GONE);
        logoImage.setVisibility(GONE);
        notifyCompleted(this, uiCallback);
    }

    /**
     * This and the payment hide methods below all swap in the transparent fragment, restore the
     * barcode views, then call back synchronously.
     */
    public void hidePayment(BCUICallback uiCallback) {
        setBarcodeVisible(false);
        notifyCompleted(this, uiCallback);
    }

    /**
     * Hides the token and logo image but leaves the barcode image and the fragment as they are.
     */
    public void hideBarcodeNumber(BCUICallback uiCallback) {
        tokenContainer.setVisibility(GONE);
        barcodeVisibility = GONE;
        logoImage.setVisibility(GONE);

        notifyCompleted(this, uiCallback);
    }

    public void hidePaymentInfo(BCUICallback uiCallback) {
        setBarcodeVisible(false);
        notifyCompleted(this, uiCallback);
    }

    public void hidePaymentError(BCUICallback uiCallback) {
        setBarcodeVisible(false);
        notifyCompleted(this, uiCallback);
    }

    public void hidePaymentSuccess(BCUICallback uiCallback) {
        setBarcodeVisible(false);
        notifyCompleted(this, uiCallback);
    }

    public void hidePaymentCanceled(BCUICallback uiCallback) {
        setBarcodeVisible(false);
        notifyCompleted(this, uiCallback);
    }
}
