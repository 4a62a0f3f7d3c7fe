package at.privatra.sdk.ui;

import app.ui.GoBackRunnable;
import app.ui.PayWebViewRunnable;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import at.privatra.sdk.core.network.BCNetworkUtil;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Web view hosting the payment web app. It exposes a javascript bridge ("privatra") to the web app,
 * reports its navigation state through {@link BCWebViewNavigationPWA} and supports nested scrolling
 * inside a BottomSheetBehavior.
 */
public class BCWidgetWebViewPWA extends WebView implements NestedScrollingChild {

    public static String ABOUT_BLANK = "about:blank";

    /**
     * Becomes true at the first page that finishes without error and is never reset here; the
     * javascript sends wait for it.
     */
    public boolean pageReady;
    /**
     * Set by loadIntentUrl and cleared in onPageFinished after clearHistory.
     */
    public boolean historyClearPending;
    public boolean canPay;

    public boolean hasLoadError;
    /**
     * A count of zero means no error handling is in progress; onReceivedError replaces it for the
     * time of its work.
     */
    public CountDownLatch loadLatch = new CountDownLatch(0);

    public String loyaltyId;
    public String currentCardId;
    public Location location;
    public String overlayParams;

    public BCWebViewNavigationPWA navigation;
    public BottomSheetBehavior bottomSheet;

    public NestedScrollingChildHelper nestedScrollHelper;

    public BCWidgetWebViewPWA(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public BCWidgetWebViewPWA(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BCWidgetWebViewPWA(Context context) {
        super(context);
        initialize();
    }

    /**
     * Javascript bridge exposed to the web app as "privatra".
     * Each native_bc_* call is forwarded to the navigation callback on the UI thread.
     */
    public class JavascriptBridge {

        /**
         * Bridge methods run on a WebView background thread, so each call is posted to the UI
         * thread. When navigation is null the call is dropped.
         */
        @JavascriptInterface
        public void native_bc_play_sound(final String sound) {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        navigation.onPlaySound(sound);
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_vibrate() {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        navigation.onVibrate();
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_minimize_webview() {
            // bottomSheet must be set through setBottomSheetBehavior before the web app calls
            // this, because it is read whenever navigation is set. Only an expanded sheet is
            // minimized.
            if (navigation != null && bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        navigation.onMinimizeWebview();
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_start_onboarding() {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        navigation.onStartOnboarding();
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_close_miniapp() {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        navigation.onCloseMiniApp();
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_refresh_history() {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        navigation.onRefreshed();
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_open_internal(final String url) {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        navigation.onLoadInternal(url);
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_open_external(final String url) {
            // Unlike the other bridge calls, this works without a navigation callback.
            post(new Runnable() {
                @Override
                public void run() {
                    openExternalUrl(BCWidgetWebViewPWA.this, url);
                }
            });
        }

        @JavascriptInterface
        public void native_bc_open_webview_overlay_with_url(final String json) {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(json);
                            // "url" is required: if it is missing or the json is invalid, the
                            // exception is swallowed and no overlay opens. "title" and "options"
                            // are optional and become null.
                            String url = obj.getString("url");
                            String title = obj.has("title") ? obj.getString("title") : null;
                            String params = obj.has("options") ? obj.getString("options") : null;
                            float heightInPercent;
                            try {
                                // Accepts a number or a numeric string, e.g. "50" gives 50f. A
                                // missing or unparsable value falls back to 100f.
                                heightInPercent = Float.parseFloat(obj.getString("heightInPercent"));
                            }
                            catch (Exception e) {
                                heightInPercent = 100f;
                            }
                            navigation.onOpenOverlayWebView(url, title, heightInPercent, params);
                        }
                        catch (Exception ignored) {
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_share_string(final String text) {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        navigation.onShareString(text);
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_app_focus() {
            // Focus is reported only while the sheet is expanded or collapsed; other states drop
            // the call. bottomSheet must be set as for minimizing.
            if (navigation != null && (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED ||
                                       bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        navigation.onFocused();
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_ask_geo() {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        navigation.onRequestLocationPermission();
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_ask_loyalty() {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        navigation.onRequestLoyaltyId();
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_scan_code() {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        navigation.onOpenScanner();
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_initiate_payment(final String data) {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The bridge always passes false for isMasterpass.
                        navigation.onInitiatePayment(data, false);
                    }
                });
            }
        }

        @JavascriptInterface
        public void native_bc_can_pay() {
            if (navigation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // canPay is assigned on the UI thread before PayWebViewRunnable is posted
                        // 200 ms later.
                        canPay = navigation.onCanPay();
                        postDelayed(new PayWebViewRunnable(BCWidgetWebViewPWA.this), 200);
                    }
                });
            }
        }
    }

    public final void initialize() {
        pageReady = false;
        currentCardId = null;

        // The helper must exist before setNestedScrollingEnabled, which delegates to it. Every
        // constructor runs this.
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    /**
     * Navigates to initial URL and clears history.
     * @param initialUrl URL to be loaded initially.
     */
    public void loadHome(String initialUrl) {
        // When the view already has history, its first entry replaces initialUrl. On an empty list
        // the lookup throws and the argument is kept.
        loadUrl(ABOUT_BLANK);
        try {
            WebBackForwardList wbl = copyBackForwardList();
            initialUrl = wbl.getItemAtIndex(0).getUrl();
        }
        catch (Exception e) {
        }
        loadIntentUrl(initialUrl);
    }

    /**
     * Loads the given URL after a short delay; the history is cleared once the page has finished.
     * @param url URL to load
     */
    public void loadIntentUrl(final String url) {
        // Runs 200 ms later on the UI thread, and sets the flag just before loading, so the
        // history is cleared only when a page loaded after this call finishes.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                historyClearPending = true;
                loadUrl(url);
            }
        }, 200);
    }

    public void forceCacheIfOffline() {
        // Offline or a bad network switches to cache first. The mode stays until this is called
        // again.
        boolean isOffline = !BCNetworkUtil.isNetworkConnected(getContext()) || BCNetworkUtil.isBadNetwork(getContext());
        if (isOffline) {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        else {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    /**
     * This method needs to be called after the web view settings are created to
     * register all SDK required callbacks.
     * @param navigation Callback interface for dialogs trigged by web app.
     */
    public void setupWebView(@NonNull final BCWebViewNavigationPWA navigation) {
        // Hidden until the first page finishes without error.
        setVisibility(INVISIBLE);

        this.navigation = navigation;

        // enable remote web debugging on staging
        try {
            // Remote debugging is turned on only for STAGING; if the environment cannot be read,
            // it stays unchanged.
            if (BCTokenManager.Instance.get().getEnvironment() == BCTokenManager.Environment.STAGING) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        } catch (BCTokenException e) {
        }

        // enable cookies
        CookieManager.getInstance().setAcceptCookie(true);

        // enable other needed settings
        getSettings().setJavaScriptEnabled(true);
        // Needed for onCreateWindow below to be called for "_blank" targets.
        getSettings().setSupportMultipleWindows(true);
        getSettings().setDomStorageEnabled(true);

        getSettings().setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath());
        getSettings().setAppCacheEnabled(true);
        getSettings().setDatabaseEnabled(true);

        forceCacheIfOffline();

        // enable javascript web app communication
        addJavascriptInterface(new JavascriptBridge(), "privatra");
        getSettings().setUserAgentString(BCUtilDeviceInfo.INSTANCE.getDeviceInfo(getContext(), null));

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Callback to catch link targets with "_blank"
                final Message message = view.getHandler().obtainMessage();
                // Fills the message data with the "url" of the focused link. If there is one, it
                // is loaded in this view and no window is created; returning false also creates
                // none.
                view.requestFocusNodeHref(message);
                String url = message.getData().getString("url");
                if (url != null) {
                    loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks console messages as handled, so they are not logged.
                return true;
            }
        };
        setWebChromeClient(webChromeClient);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(final WebView webview, final String url, final Bitmap favicon) {
                super.onPageStarted(webview, url, favicon);
                // Every new page resets the latch to zero and clears the error flag, so the error
                // state covers only the current load.
                loadLatch = new CountDownLatch(0);
                hasLoadError = false;

                if (BCWidgetWebViewPWA.this.navigation != null) {
                    BCWidgetWebViewPWA.this.navigation.onPageStarted();
                }

                // hand mail and phone links to the system
                try {
                    // mailto and tel links are handed to the system mail and dialer apps. If no
                    // app handles them, the error is only logged.
                    if (url.startsWith("mailto:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        BCWidgetWebViewPWA.this.getContext().startActivity(intent);
                    }
                    else if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        BCWidgetWebViewPWA.this.getContext().startActivity(intent);
                    }
                }
                catch (ActivityNotFoundException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);

                String prevUrl = (view.getUrl() != null)?view.getUrl().split("\\?")[0]:null;
                String pageUrl = (url != null)?url.split("\\?")[0]:null;

                if (prevUrl != null && !prevUrl.equalsIgnoreCase(ABOUT_BLANK) && prevUrl.equals(pageUrl))
                {
                    try {
                        // Returns at once while the count is zero; the error callbacks install a
                        // latch of one and count it down when done, so hasLoadError is read after
                        // the error handling for this load.
                        loadLatch.await();
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // A page counts as loaded only when no error was flagged since onPageStarted
                    // reset hasLoadError.
                    if (!hasLoadError && !pageUrl.equalsIgnoreCase(ABOUT_BLANK)) {

                        if (!pageReady) {
                            // first finished page: send the pending card ID again
                            pageReady = true;
                            setCurrentCardId(currentCardId);
                        }

                        if (BCWidgetWebViewPWA.this.navigation != null) {
                            BCWidgetWebViewPWA.this.navigation.onPageFinished();
                        }

                        // Set only by loadIntentUrl, so the history, including the about:blank
                        // entry from loadHome, is cleared once, after the first good page that
                        // follows that load.
                        if (historyClearPending) {
                            historyClearPending = false;
                            clearHistory();
                        }
                        // The view stays INVISIBLE from setupWebView until 500 ms after a page
                        // finishes without error.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setVisibility(VISIBLE);
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs ending in ".pdf" go to the viewer. "a.pdf?x=1" does not match and
                // loads normally.
                if (url.endsWith(".pdf")) {
                    view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url);
                    return true;
                }
                else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
                loadLatch = new CountDownLatch(1);
                // On M and up the request-based overload below handles errors, so this deprecated
                // one acts only on older versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    handleLoadError(BCWidgetWebViewPWA.this, errorCode);
                }
                loadLatch.countDown();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                loadLatch = new CountDownLatch(1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String prevUrl = (view.getUrl() != null)?view.getUrl().split("\\?")[0]:null;
                    String pageUrl = (request.getUrl() != null)?request.getUrl().toString().split("\\?")[0]:null;

                    // Only errors for the page itself count: the failing URL without its query
                    // must equal the current one, or the view must still be on about:blank. Errors
                    // of other resources of the page are ignored.
                    if (prevUrl != null && (prevUrl.equalsIgnoreCase(ABOUT_BLANK) || prevUrl.equals(pageUrl)))
                    {
                        handleLoadError(BCWidgetWebViewPWA.this, error.getErrorCode());
                    }
                }
                loadLatch.countDown();
            }

        };
        setWebViewClient(webViewClient);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {

        // consume without propagating when scrolling up or when already offset in the window
        if (dy < 0 || offsetInWindow[1] > 0) {
            return true;
        }

        // otherwise, propagate
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {

        // consume without propagating when already offset in the window
        if (offsetInWindow[1] > 0) {
            return true;
        }

        // otherwise, propagate
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    public void setCurrentCardId(String cardId) {
        currentCardId = cardId;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the page is not ready yet, the ID stays stored and onPageFinished sends it
                // when the first page finishes. It is cleared after sending, so it goes out once.
                if (pageReady && currentCardId != null) {
                    loadUrl("javascript:switch_privatra_card(\"" + currentCardId + "\");");
                    currentCardId = null;
                }
            }
        }, 200);
    }

    /**
     * Handles back navigation requests.
     */
    public boolean navigateBack() {
        if (canGoBack()) {
            // Returns false when there is no history, so the caller can handle back itself.
            goBack();
            return true;
        }
        return false;
    }

    public void sendLocation(Location location) {
        this.location = location;
        postDelayed(sendLocationTask, 200);
    }

    public Runnable sendLocationTask = new Runnable() {
        @Override
        public void run() {
            // Retries every 200 ms until the page is ready. A second sendLocation schedules
            // another task, but the first one to run sends the location and clears it, so later
            // tasks find null and stop.
            if (location != null) {
                if (pageReady) {
                    loadUrl("javascript:externalSetLocation(\"" + location.getLatitude() + "\", \"" + location.getLongitude() + "\");");
                    location = null;
                }
                else {
                    postDelayed(sendLocationTask, 200);
                }
            }
        }
    };

    public void sendLoyaltyId(String id) {
        loyaltyId = id;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sends only if the page is ready after 200 ms. Unlike the location and options
                // tasks, no retry is scheduled.
                if (pageReady && loyaltyId != null) {
                    loadUrl("javascript:set_loyalty_data(\"" + loyaltyId + "\");");
                    loyaltyId = null;
                }
            }
        }, 200);
    }

    public void sendOptions(String options) {
        overlayParams = options;

        postDelayed(sendOptionsTask, 200);
    }

    public Runnable sendOptionsTask = new Runnable() {
        @Override
        public void run() {
            if (overlayParams != null) {
                if (pageReady) {
                    // overlayParams is inserted as a script expression, so it must be valid
                    // javascript, e.g. the JSON object text '{"a":1}' makes get_overlay_params()
                    // return that object.
                    loadUrl("javascript:window.get_overlay_params = function() { return " + overlayParams + "; };");
                    overlayParams = null;
                }
                else {
                    // Keeps polling every 200 ms until the page is ready. A new sendOptions
                    // replaces the pending value before it is sent.
                    postDelayed(sendOptionsTask, 200);
                }
            }
        }
    };

    public void scrollToTop() {
        super.scrollTo(0,0);
    }

    /**
     * Opens an url outside the app.
     * @param widget Web view whose context starts the activity.
     * @param url URL to open.
     */
    public static void openExternalUrl(BCWidgetWebViewPWA widget, String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starts the activity only if an app resolves the intent. Other failures, such as a
            // null url, are logged.
            if (i.resolveActivity(widget.getContext().getPackageManager()) != null) {
                widget.getContext().startActivity(i);
            } else {
                Timber.i("No app found - intent can't be handled");
            }
        }
        catch (Exception e) {
            Timber.e(e);
        }
    }

    public void setBottomSheetBehavior(BottomSheetBehavior behavior) {
        bottomSheet = behavior;
    }

    /**
     * Callback interface for important navigation states of the web view.
     */
    public interface BCWebViewNavigationPWA {

        /**
         * Will be called if a sound notification is requested.
         * @param sound Notification to play (YES, NO or other)
         */
        void onPlaySound(String sound);

        /**
         * Will be called when a vibration notification is requested.
         */
        void onVibrate();

        /**
         * Will be called when the web page must be minimized.
         */
        void onMinimizeWebview();

        /**
         * Will be called when the history in the web page must be refreshed.
         */
        void onRefreshed();

        /**
         * Will be called when user has focused Privatra web view.
         */
        void onFocused();

        /**
         * Will be called when a page starts loading.
         */
        void onPageStarted();

        /**
         * Will be called when a page has finished loading.
         */
        void onPageFinished();

        /**
         * Will be invoked when user wants to start the onboarding process.
         */
        void onStartOnboarding();

        /**
         * Will be invoked when a network error occurs.
         * @param errorCode The error code corresponding to one of the ERROR_* constants in WebViewClient.
         */
        void onError(final int errorCode);

        /**
         * Will be called when a payment transaction was initiated by the web view.
         * @param json The initiation data as JSONObject in string format.
         * @param isMasterpass Flag passed along with the initiation data.
         */
        void onInitiatePayment(String json, boolean isMasterpass);

        /**
         * Will be called before an Privatra payment is allowed to be initiated from web view.
         * @return true, if Privatra payment can be initiated
         */
        boolean onCanPay();

        /**
         * Will be called when a web view wants to share text.
         * @param text The text to share
         */
        void onShareString(String text);

        /**
         * To be called when the miniapp on the web view wants to close.
         */
        void onCloseMiniApp();

        /**
         * To be called when the miniapp on the web view requests anything that concerns the scanner (e.g. from the POC widget menu button).
         */
        void onOpenScanner();
        /**
         * To be called when the miniapp on the web view requests something that concerns its URL and navigation.
         * @param url The url to open
         */
        void onLoadInternal(String url);

        /**
         * To be triggered when a overlay web view must be displayed.
         * @param url The url to open.
         * @param title The title bar for the web view.
         * @param heightInPercent The height of the overlay in percent.
         * @param params Parameter JSON as string.
         */
        void onOpenOverlayWebView(final String url, final String title, float heightInPercent, final String params);

        /**
         * Will be called when user location is required by the web view.
         */
        void onRequestLocationPermission();

        /**
         * Will be called when a loyalty ID for the current web view is required from outside this component.
         */
        void onRequestLoyaltyId();

        /**
         * Erlaubte Notifications für Privatra WebView.
         */
        String SOUND_YES = "YES";
        String SOUND_NO = "NO";
        String SOUND_NOTIFICATION = "NOTIFICATION";
    }

    public static void handleLoadError(BCWidgetWebViewPWA widget, int errorCode) {
        // Makes onPageFinished skip pageReady, onPageFinished and showing the view for this load.
        widget.hasLoadError = true;
        // An unsupported scheme is not reported through onError; the view goes back 100 ms later
        // instead. The Handler uses the looper of the calling thread.
        if (errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
            if (widget.navigation != null) {
                widget.navigation.onError(errorCode);
            }
        }
        else {
            Handler handler = new Handler();
            handler.postDelayed(new GoBackRunnable(widget), 100);
        }
    }
}
