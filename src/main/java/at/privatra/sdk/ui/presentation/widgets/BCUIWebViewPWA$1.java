/*
 * Handles the browser-side events of the view it is built with: a request to open a new window
 * becomes a load of the link in this same view or in an outside app, page location requests depend
 * on device location services and an app permission asked through the view's listener, and load
 * progress goes to that listener. The listener is read afresh on each event, so one set after
 * construction still gets them.
 */
package at.privatra.sdk.ui.presentation.widgets;

import at.privatra.sdk.ui.presentation.viewservices.permission.BCUIPermissionResultHandler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import at.privatra.sdk.ui.presentation.viewservices.BCUILocationService;

public final class BCUIWebViewPWA$1 extends WebChromeClient {
  public final BCUIWebViewPWA webView;

  public BCUIWebViewPWA$1(BCUIWebViewPWA webView2) {
    super();
    this.webView = webView2;
  }

  @Override
  public boolean onCreateWindow(WebView view, boolean flag, boolean flag1, Message resultMsg) {
    Message href = null;

    // No window is ever created: the focused link's URL is read into a message under the "url" key
    // and loaded here or outside, and returning false when there is no URL lets the request drop.
    if (view != null) {
      Handler handler = view.getHandler();
      href = handler != null ? handler.obtainMessage() : (Message)null;
    }

    if (view != null) {
      view.requestFocusNodeHref(href);
    }

    CharSequence url = null;
    String s = null;

    if (href != null) {
      Bundle bundle = href.getData();

      if (bundle != null) {
        s = bundle.getString("url");
      }
    }

    if (s != null) {
      url = s;
    }

    if (url == null) {
      return false;
    } else if (BCUIWebViewPWA.access$isOtherOrigin(webView, (String)url)) {
      BCUIWebViewPWA._access$loadExternal(webView, (String)url);
      return true;
    } else {
      webView.loadUrl((String)url);
      return true;
    }
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(
      final String origin, final GeolocationPermissions.Callback callback) {
    BCUILocationService locationService = new BCUILocationService();
    Context context = webView.getContext();

    // With location services off the page is denied at once; the third argument false keeps the
    // browser from remembering either answer, so the next request asks again.
    if (locationService.isLocationServiceEnabled(context)) {
      BCUILocationService locationService2 = new BCUILocationService();
      Context context2 = webView.getContext();
      locationService2.isLocationPermissionDeclared(context2);
      BCUIWebViewPWA.BCUIWebViewPWACallback listener = webView.getWebViewPWAListener();

      if (listener != null) {
        // The page gets the location once the app holds the permission.
        listener.requestLocationPermission(new BCUIPermissionResultHandler() {
          @Override
          public void granted() {
            if (callback != null) {
              callback.invoke(origin, true, false);
            }
          }

          @Override
          public void notGranted() {
            if (callback != null) {
              callback.invoke(origin, false, false);
            }
          }
        });
      }
    } else if (callback != null) {
      callback.invoke(origin, false, false);
    }
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    BCUIWebViewPWA.BCUIWebViewPWACallback listener = webView.getWebViewPWAListener();

    if (listener != null) {
      listener.onLoadingProgressChanged(newProgress);
    }
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    return true;
  }

}
