/*
 * Steers page loading in the view: each navigation is routed by its URL to the app listener, an
 * outside app, or this view, and the start, finish and error events drive the loading indicator,
 * error handling and history clearing. The start handler resets loadLatch and loadFailed; the
 * error handlers replace loadLatch with a latch of one, mark the load failed through
 * access$handleLoadError, and count it down; the finish handler waits on that latch before reading
 * loadFailed. A successful finish clears history once when the view asked for it, tells the
 * listener the page refreshed, and 200 ms later injects a script into the page.
 */
package at.privatra.sdk.ui.presentation.widgets;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import at.privatra.sdk.core.network.BCNetworkUtil;

import kotlin.text.StringsKt;

import java.util.concurrent.CountDownLatch;

public final class BCUIWebViewPWA$2 extends WebViewClient {
  public final BCUIWebViewPWA webView;

  public BCUIWebViewPWA$2(BCUIWebViewPWA webView2) {
    super();
    this.webView = webView2;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    String currentUrl = null;

    if (view != null) {
      String viewUrl = view.getUrl();
      if (viewUrl != null) {
        currentUrl = (String)StringsKt.split(viewUrl, new String[]{"\\?"}, false, 0).get(0);
      }
    }

    String lastLoadedUrl = null;

    if (url != null) {
      lastLoadedUrl = (String)StringsKt.split(url, new String[]{"\\?"}, false, 0).get(0);
    }

    if (currentUrl != null && !StringsKt.equals(currentUrl, "about:blank", true) && currentUrl.equals(lastLoadedUrl)) {
      // Waits until an error handler that replaced the latch has counted it down, so loadFailed
      // below includes that error.
      try {
        webView.loadLatch.await();
      } catch (InterruptedException ex) {
        ex.printStackTrace();
      }

      BCUIWebViewPWA.BCUIWebViewPWACallback callback = webView.getWebViewPWAListener();

      if (callback != null) {
        callback.showLoading(false);
      }

      if (!webView.loadFailed && !StringsKt.equals(url, "about:blank", true)) {
        // History is cleared once per load() call, on its first successful finish, so going back
        // cannot return to what was shown before that load, such as the about:blank page that
        // loadHome shows first.
        if (webView.clearHistoryOnLoad) {
          webView.clearHistoryOnLoad = false;
          webView.clearHistory();
        }

        BCUIWebViewPWA.BCUIWebViewPWACallback callbackx = webView.getWebViewPWAListener();

        if (callbackx != null) {
          callbackx.onRefreshed();
        }

        webView.postDelayed(new PostRefreshRunnable(this), 200L);
      }
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    // A latch of zero lets await in onPageFinished return at once unless an error handler replaces
    // it.
    webView.loadLatch = new CountDownLatch(0);
    webView.loadFailed = false;
    BCUIWebViewPWA.BCUIWebViewPWACallback callback = webView.getWebViewPWAListener();

    if (callback != null) {
      callback.showLoading(true);
    }

    // A mailto: or tel: URL is also handed to the mail or dial app here.
    BCUIWebViewPWA._access$handleUrlLoad(webView, url);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    webView.loadLatch = new CountDownLatch(1);

    // Below API 23 this overload handles the error; from 23 on the overload taking a
    // WebResourceRequest handles it instead.
    if (Build.VERSION.SDK_INT < 23) {
      BCUIWebViewPWA.access$handleLoadError(webView, errorCode);
    }

    webView.loadLatch.countDown();
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webview, String url) {
    // Routing, in order: no URL or no network shows the network error; the close scheme finishes
    // the screen; the two outside-browser schemes open their target over https; mailto: and tel:
    // go to their apps; https stays here only within the home origin; other non-http schemes go
    // out; plain http shows the HTTP error. Returning true keeps the view from loading the URL
    // itself.
    if (url == null) {
      BCUIWebViewPWA.BCUIWebViewPWACallback callback = webView.getWebViewPWAListener();

      if (callback != null) {
        callback.showNetworkError();
      }

      return true;
    } else if (!BCNetworkUtil.isNetworkConnected(webView.getContext())) {
      BCUIWebViewPWA.BCUIWebViewPWACallback callback = webView.getWebViewPWAListener();

      if (callback != null) {
        callback.showNetworkError();
      }

      return true;
    } else {
      BCUIWebViewPWA.BCUIWebViewPWACallback callback;
      if (StringsKt.startsWith(url, "privatra://closewebview", false)) {
        callback = webView.getWebViewPWAListener();

        if (callback != null) {
          callback.finish();
        }

        return true;
      }
      if (StringsKt.startsWith(url, "externalbrowser-allow-resume://", false)) {
        callback = webView.getWebViewPWAListener();

        if (callback != null) {
          callback.allowResume(true);
        }

        int prefixLength = "externalbrowser-allow-resume://".length();
        String target = url.substring(prefixLength, url.length());
        BCUIWebViewPWA._access$loadExternal(webView, new StringBuilder("https://").append(target).toString());
        return true;
      } else if (StringsKt.startsWith(url, "externalbrowser://", false)) {
        callback = webView.getWebViewPWAListener();

        if (callback != null) {
          callback.allowResume(false);
        }

        int prefixLength = "externalbrowser://".length();
        String target = url.substring(prefixLength, url.length());
        BCUIWebViewPWA._access$loadExternal(webView, new StringBuilder("https://").append(target).toString());
        return true;
      } else {
        if (StringsKt.startsWith(url, "mailto:", false)) {
          BCUIWebViewPWA.access$loadMailto(webView, url);
          return true;
        } else if (StringsKt.startsWith(url, "tel:", false)) {
          BCUIWebViewPWA.access$loadTel(webView, url);
          return true;
        } else if (StringsKt.startsWith(url, "https", false) && !StringsKt.startsWith(url, "play.google.com", false)) {
          if (BCUIWebViewPWA.access$isOtherOrigin(webView, url)) {
            BCUIWebViewPWA._access$loadExternal(webView, url);
            return true;
          }
          return super.shouldOverrideUrlLoading(webview, url);
        } else if (!StringsKt.startsWith(url, "http", false) || StringsKt.startsWith(url, "play.google.com", false)) {
          BCUIWebViewPWA._access$loadExternal(webView, url);
          return true;
        } else {
          callback = webView.getWebViewPWAListener();

          if (callback != null) {
            callback.showHttpError();
          }

          return true;
        }
      }
    }
  }

  @Override
  @TargetApi(23)
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    webView.loadLatch = new CountDownLatch(1);

    if (Build.VERSION.SDK_INT >= 23) {
      String currentUrl = null;

      if (view != null) {
        String viewUrl = view.getUrl();
        if (viewUrl != null) {
          currentUrl = (String)StringsKt.split(viewUrl, new String[]{"\\?"}, false, 0).get(0);
        }
      }

      String lastLoadedUrl = null;

      if (request != null) {
        Uri requestUri = request.getUrl();
        if (requestUri != null) {
          String requestUrl = requestUri.toString();
          if (requestUrl != null) {
            lastLoadedUrl = (String)StringsKt.split(requestUrl, new String[]{"\\?"}, false, 0).get(0);
          }
        }
      }

      // Errors are handled only for the page the view shows, or while it shows about:blank, so a
      // failed request for another URL in the page leaves the load not marked as failed.
      if (currentUrl != null && (StringsKt.equals(currentUrl, "about:blank", true) || currentUrl.equals(lastLoadedUrl))) {
        BCUIWebViewPWA.access$handleLoadError(webView, error != null ? Integer.valueOf(error.getErrorCode()) : null);
      }
    }

    webView.loadLatch.countDown();
  }

  /**
   * Runs after a successful finish, posted on the view with a 200 ms delay.
   */
  public static final class PostRefreshRunnable implements Runnable {
    private final BCUIWebViewPWA$2 client;

    public PostRefreshRunnable(BCUIWebViewPWA$2 client) {
      this.client = client;
    }

    // Disables touch scrolling in the loaded page.
    @Override
    public final void run() {
      client.webView.evaluateJavascript("(function() { " +
          "document.addEventListener('touchmove', function(event) { "
          + "  event.preventDefault() " +
          "}, { passive: false }) })()", null);
    }

  }
}
