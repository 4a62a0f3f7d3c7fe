/*
 * Opens a web page as a sub-page for each ToWebView request, building the fragment from the
 * request's URL, back flag and external-use flag.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.features.webview.BCUIWebViewFragment;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler;
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToWebView;

import io.reactivex.functions.Consumer;

public final class WebViewNavigator<T> implements Consumer {
  public static final WebViewNavigator instance = new WebViewNavigator();

  @Override
  public void accept(Object o) {
    ToWebView request = (ToWebView) o;
    BCUIINavigationHandler requestHandler = request.getNavigationHandler();
    Object handler = requestHandler;
    // The request's own handler wins, the static one is the fallback, and with neither the request
    // is dropped.
    if (requestHandler == null) {
      handler = BCUINavigationService.navigationHandler;
    }

    if (handler != null) {
      BCUIWebViewFragment navigator = BCUIWebViewFragment.Companion.createInstance(request.getUrl(), request.getCanGoBack(), request.isExternalUse());
      // Set before showing so the fragment holds the chosen handler.
      navigator.setNavigationHandler((BCUIINavigationHandler)handler);
      ((BCUIINavigationHandler)handler).showSubPage(navigator);
    }
  }

}
