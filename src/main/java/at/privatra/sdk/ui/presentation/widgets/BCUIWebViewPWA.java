/*
 * A WebView for a progressive web app that keeps pages of its home origin inside the view and
 * sends other links out. Every constructor applies the same setup: cookies, JavaScript, DOM
 * storage, app cache, databases, multiple windows, geolocation, a cache mode chosen from the
 * network state, a JavaScript bridge, a user agent, and the two clients BCUIWebViewPWA$1 and
 * BCUIWebViewPWA$2. load() records the home origin that the clients check links against and loads
 * the page after a short delay. The listener set with setWebViewPWAListener receives loading,
 * error, permission, resume and close events from the clients and the bridge, and the static
 * access methods hold the intent launching and error handling the clients share.
 */
package at.privatra.sdk.ui.presentation.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import at.privatra.sdk.core.network.BCNetworkUtil;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.ui.BCUtilDeviceInfo;
import at.privatra.sdk.ui.presentation.viewservices.permission.BCUIPermissionResultHandler;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import kotlin.text.StringsKt;
import timber.log.Timber;

public final class BCUIWebViewPWA extends WebView {
  /**
   * Delay in milliseconds between a load() call and the actual loadUrl.
   */
  private static final long CHECK_DELAY_INTERVAL = 200L;
  public static final Companion Companion = new Companion();
  public HashMap _$_findViewCache;
  /**
   * Set by the delayed step of load() and cleared by the client's onPageFinished once it has
   * cleared history.
   */
  public boolean clearHistoryOnLoad;
  public BCUIWebViewPWACallback listener;
  /**
   * True once an error handler has handled an error for the current page; reset at each page
   * start.
   */
  public boolean loadFailed;
  /**
   * Scheme, authority and a trailing slash of the last URL passed to load(); null until then,
   * which makes every URL count as another origin.
   */
  public String homeOrigin;

  /**
   * Awaited by onPageFinished; a page start sets a count of zero, and each error handler sets a
   * count of one that it counts down when done.
   */
  public CountDownLatch loadLatch = new CountDownLatch(0);

  public BCUIWebViewPWA(Context context) {
    super(context);
    // The view starts invisible; nothing in this class makes it visible again.
    setVisibility(INVISIBLE);

    try {
      final BCTokenManager.Environment environment =
          BCTokenManager.Instance.get().getEnvironment();

      if (environment == BCTokenManager.Environment.STAGING) {
        WebView.setWebContentsDebuggingEnabled(true);
      }
    } catch (BCTokenException e) {
      // ignore on initialization
    }

    final CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(true);
    getSettings().setSupportMultipleWindows(true);

    WebSettings settings2 = getSettings();
    settings2.setDomStorageEnabled(true);
    getSettings().setAppCachePath(this.getContext().getApplicationContext().getCacheDir().getAbsolutePath());
    getSettings().setAppCacheEnabled(true);
    WebSettings settings5 = getSettings();
    settings5.setDatabaseEnabled(true);
    WebSettings settings6 = getSettings();
    settings6.setJavaScriptCanOpenWindowsAutomatically(true);
    getSettings().setGeolocationEnabled(true);
    updateCacheMode();
    // Pages reach JavascriptBridge through this name, so renaming it breaks every page script that
    // calls the bridge.
    addJavascriptInterface(new JavascriptBridge(), "privatra");

    WebSettings settings7 = getSettings();
    BCUtilDeviceInfo bCUtilDeviceInfo = BCUtilDeviceInfo.INSTANCE;
    Context context2 = getContext();
    // The listener is still null while constructing, so the user agent is built without an app
    // scheme until setWebViewPWAListener builds it again.
    BCUIWebViewPWACallback bCUIWebViewPWACallback = this.listener;
    settings7.setUserAgentString(bCUtilDeviceInfo.getDeviceInfo(context2, bCUIWebViewPWACallback != null ? bCUIWebViewPWACallback.appScheme() : null));

    // Both clients keep this view and read its listener on each event.
    setWebChromeClient(new BCUIWebViewPWA$1(this));
    setWebViewClient(new BCUIWebViewPWA$2(this));
  }

  /**
   * Same setup as the one-argument constructor, with layout attributes.
   */
  public BCUIWebViewPWA(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    setVisibility(INVISIBLE);

    try {
      final BCTokenManager.Environment environment =
          BCTokenManager.Instance.get().getEnvironment();

      if (environment == BCTokenManager.Environment.STAGING) {
        WebView.setWebContentsDebuggingEnabled(true);
      }
    } catch (BCTokenException e) {
      // ignore on initialization
    }

    final CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(true);
    getSettings().setSupportMultipleWindows(true);

    WebSettings settings2 = getSettings();
    settings2.setDomStorageEnabled(true);
    getSettings().setAppCachePath(this.getContext().getApplicationContext().getCacheDir().getAbsolutePath());
    getSettings().setAppCacheEnabled(true);
    WebSettings settings5 = getSettings();
    settings5.setDatabaseEnabled(true);
    WebSettings settings6 = getSettings();
    settings6.setJavaScriptCanOpenWindowsAutomatically(true);
    getSettings().setGeolocationEnabled(true);
    updateCacheMode();
    addJavascriptInterface(new JavascriptBridge(), "privatra");

    WebSettings settings7 = getSettings();
    BCUtilDeviceInfo bCUtilDeviceInfo = BCUtilDeviceInfo.INSTANCE;
    Context context2 = getContext();
    BCUIWebViewPWACallback bCUIWebViewPWACallback = this.listener;
    settings7.setUserAgentString(bCUtilDeviceInfo.getDeviceInfo(context2, bCUIWebViewPWACallback != null ? bCUIWebViewPWACallback.appScheme() : null));

    setWebChromeClient(new BCUIWebViewPWA$1(this));
    setWebViewClient(new BCUIWebViewPWA$2(this));
  }

  /**
   * Same setup, with a default style attribute as well.
   */
  public BCUIWebViewPWA(Context context, AttributeSet attributeSet, int n) {
    super(context, attributeSet, n);
    setVisibility(INVISIBLE);

    try {
      final BCTokenManager.Environment environment =
          BCTokenManager.Instance.get().getEnvironment();

      if (environment == BCTokenManager.Environment.STAGING) {
        WebView.setWebContentsDebuggingEnabled(true);
      }
    } catch (BCTokenException e) {
      // ignore on initialization
    }

    final CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(true);
    getSettings().setSupportMultipleWindows(true);

    WebSettings settings2 = getSettings();
    settings2.setDomStorageEnabled(true);
    getSettings().setAppCachePath(this.getContext().getApplicationContext().getCacheDir().getAbsolutePath());
    getSettings().setAppCacheEnabled(true);
    WebSettings settings5 = getSettings();
    settings5.setDatabaseEnabled(true);
    WebSettings settings6 = getSettings();
    settings6.setJavaScriptCanOpenWindowsAutomatically(true);
    getSettings().setGeolocationEnabled(true);
    updateCacheMode();
    addJavascriptInterface(new JavascriptBridge(), "privatra");

    WebSettings settings7 = getSettings();
    BCUtilDeviceInfo bCUtilDeviceInfo = BCUtilDeviceInfo.INSTANCE;
    Context context2 = getContext();
    BCUIWebViewPWACallback bCUIWebViewPWACallback = this.listener;
    settings7.setUserAgentString(bCUtilDeviceInfo.getDeviceInfo(context2, bCUIWebViewPWACallback != null ? bCUIWebViewPWACallback.appScheme() : null));

    setWebChromeClient(new BCUIWebViewPWA$1(this));
    setWebViewClient(new BCUIWebViewPWA$2(this));
  }

  // Accessors used by the web clients.

  public static final void access$handleLoadError(BCUIWebViewPWA webView, Integer errorCode) {
    // Marking the load failed stops onPageFinished from clearing history, reporting a refresh or
    // injecting its script.
    webView.loadFailed = true;

    // -10: WebViewClient.ERROR_UNSUPPORTED_SCHEME
    if (errorCode != null && errorCode.intValue() == -10) {
      // The page that named the unsupported scheme is left again, a moment later.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          webView.navigateBack();
        }
      }, 100L);
    }
  }

  /**
   * Returns true when the URL was a mailto: or tel: link and has been handed to its app, false for
   * null or any other URL; the page start handler ignores the result.
   */
  public static final boolean _access$handleUrlLoad(BCUIWebViewPWA webView, String url) {
    if (url == null) {
      return false;
    }

    if (StringsKt.startsWith(url, "mailto:", false)) {
      access$loadMailto(webView, url);
    } else if (StringsKt.startsWith(url, "tel:", false)) {
      access$loadTel(webView, url);
    } else {
      return false;
    }

    return true;
  }

  // Only pages of the loaded page's origin stay in the view, where the bridge serves them.
  public static final boolean access$isOtherOrigin(BCUIWebViewPWA webView, String url) {
    return webView.homeOrigin == null || !StringsKt.startsWith(url, webView.homeOrigin, true);
  }

  public static final void _access$loadExternal(BCUIWebViewPWA webView, String url) {
    try {
      // The VIEW intent is limited to browsable handlers; if no app resolves it, the URL is only
      // logged, and any exception from parsing or starting is logged rather than thrown.
      final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.setComponent(null);
      intent.setSelector(null);
      Context context = webView.getContext();
      if (intent.resolveActivity(context.getPackageManager()) != null) {
        webView.getContext().startActivity(intent);
      } else {
        Timber.i("No app found - intent can't be handled");
      }
    } catch (Exception ex) {
      Timber.e(ex);
    }
  }

  public static final void access$loadMailto(BCUIWebViewPWA webView, String url) {
    // Unlike _access$loadExternal, no resolve check is made; a missing mail app shows up as
    // ActivityNotFoundException and is logged.
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setData(Uri.parse(url));
    try {
      webView.getContext().startActivity(intent);
    } catch (ActivityNotFoundException ex) {
      Timber.e(ex);
    }
  }

  public static final void access$loadTel(BCUIWebViewPWA webView, String url) {
    // DIAL puts the number into the dialer without placing the call.
    Intent intent = new Intent("android.intent.action.DIAL");
    intent.setData(Uri.parse(url));
    try {
      webView.getContext().startActivity(intent);
    } catch (ActivityNotFoundException ex) {
      Timber.e(ex);
    }
  }

  public final void updateCacheMode() {
    // When not connected, or when isBadNetwork reports true, cached pages are used even if stale,
    // falling back to the network; otherwise the normal cache rules apply. Only the constructors
    // call this here, so the mode follows the network at construction.
    boolean isMobile = !BCNetworkUtil.isNetworkConnected(this.getContext()) || BCNetworkUtil.isBadNetwork(this.getContext());

    if (isMobile) {
      WebSettings settings = getSettings();
      settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    } else {
      WebSettings settings = getSettings();
      settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
  }

  public final BCUIWebViewPWACallback getWebViewPWAListener() {
    return this.listener;
  }

  public final void load(final String url) {
    Uri home = Uri.parse(url);
    homeOrigin = home.getScheme() + "://" + home.getEncodedAuthority() + "/";
    // The origin is set at once, but the load and the history-clear flag wait 200 ms; calling
    // again within that time queues a second load.
    postDelayed(new Runnable() {
      @Override public final void run() {
        clearHistoryOnLoad = true;
        loadUrl(url);
      }
    }, CHECK_DELAY_INTERVAL);
  }

  public final void loadHome(String url) {
    // Blanking the page first means the home URL's finish clears history that includes the blank
    // page.
    loadUrl("about:blank");
    load(url);
  }

  public final boolean navigateBack() {
    if (canGoBack()) {
      goBack();
      return true;
    }

    return false;
  }

  public final void setWebViewPWAListener(BCUIWebViewPWACallback bCUIWebViewPWACallback) {
    // The user agent is rebuilt here because it carries the listener's app scheme, which the
    // constructors could not yet read.
    this.listener = bCUIWebViewPWACallback;
    WebSettings settings = getSettings();
    BCUtilDeviceInfo bCUtilDeviceInfo = BCUtilDeviceInfo.INSTANCE;
    Context context = getContext();
    settings.setUserAgentString(bCUtilDeviceInfo.getDeviceInfo(context, bCUIWebViewPWACallback != null ? bCUIWebViewPWACallback.appScheme() : null));
  }

  public void _$_clearFindViewByIdCache() {
    HashMap cache = _$_findViewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  /**
   * Caches lookups by id; a null result is stored but looked up again on the next call.
   */
  public View _$_findCachedViewById(int id) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View view = (View) _$_findViewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      _$_findViewCache.put(id, view);
    }
    return view;
  }

  /**
   * Receives the events of the clients and the bridge; the bridge posts its calls to the view's UI
   * thread before calling it.
   */
  public interface BCUIWebViewPWACallback {
    void allowResume(boolean allow);

    /**
     * Scheme passed to BCUtilDeviceInfo for the user agent; null by default.
     */
    default String appScheme() {
      return null;
    }

    void finish();

    void onLoadingProgressChanged(int progress);

    void onRefreshed();

    void requestLocationPermission(BCUIPermissionResultHandler permissionHandler);

    void showHttpError();

    void showLoading(boolean isLoading);

    void showNetworkError();

    /**
     * Default implementation: no app scheme.
     */
    final class DefaultImpls {
      public static String appScheme(BCUIWebViewPWACallback cb) {
        return null;
      }
    }
  }

  public static final class Companion {

    public Companion() {
    }
  }

  /**
   * Methods the page calls by name; they run on a browser thread, so each posts its work to the
   * view's UI thread before touching the view or the listener.
   */
  public final class JavascriptBridge {
    @JavascriptInterface
    public final void native_bc_allow_resume_onboarding() {
      BCUIWebViewPWA.this.post(new Runnable() {
        @Override public final void run() {
          BCUIWebViewPWACallback cb = getWebViewPWAListener();

          if (cb != null) {
            cb.allowResume(true);
          }
        }
      });
    }

    @JavascriptInterface
    public final void native_bc_card_menu_use_close() {
      BCUIWebViewPWA.this.post(new Runnable() {
        @Override public final void run() {
          // Clears back history before reporting a refresh, so after this, going back cannot leave
          // the current page.
          clearHistory();
          BCUIWebViewPWACallback cb = getWebViewPWAListener();

          if (cb != null) {
            cb.onRefreshed();
          }
        }
      });
    }

    @JavascriptInterface
    public final void native_bc_close_webview() {
      BCUIWebViewPWA.this.post(new Runnable() {
        @Override public final void run() {
          BCUIWebViewPWACallback cb = getWebViewPWAListener();

          if (cb != null) {
            cb.finish();
          }
        }
      });
    }

    @JavascriptInterface
    public final void native_bc_deny_resume_onboarding() {
      BCUIWebViewPWA.this.post(new Runnable() {
        @Override public final void run() {
          BCUIWebViewPWACallback cb = getWebViewPWAListener();

          if (cb != null) {
            cb.allowResume(false);
          }
        }
      });
    }

    @JavascriptInterface
    public final void native_bc_open_external(final String url) {
      // Resuming is denied before the outside app opens; the allow_resume variant below allows it.
      BCUIWebViewPWA.this.post(new Runnable() {
        @Override public final void run() {
          BCUIWebViewPWACallback cb = getWebViewPWAListener();

          if (cb != null) {
            cb.allowResume(false);
          }

          BCUIWebViewPWA._access$loadExternal(BCUIWebViewPWA.this, url);
        }
      });
    }

    @JavascriptInterface
    public final void native_bc_open_external_allow_resume(final String url) {
      BCUIWebViewPWA.this.post(new Runnable() {
        @Override public final void run() {
          BCUIWebViewPWACallback cb = getWebViewPWAListener();

          if (cb != null) {
            cb.allowResume(true);
          }

          BCUIWebViewPWA._access$loadExternal(BCUIWebViewPWA.this, url);
        }
      });
    }

    @JavascriptInterface
    public final void native_bc_refresh_history() {
      BCUIWebViewPWA.this.post(new Runnable() {
        @Override public final void run() {
          BCUIWebViewPWACallback cb = getWebViewPWAListener();

          if (cb != null) {
            cb.onRefreshed();
          }
        }
      });
    }
  }
}
