/*
 * Narrows a request passed by WebViewRequestFilter to ToWebView for WebViewNavigator.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToWebView;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewRequestMapper<T, R> implements Function<T, R> {
  public final static WebViewRequestMapper instance = new WebViewRequestMapper();

  @Override
  public Object apply(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    Intrinsics.checkNotNullParameter(model, "it");
    // Same object returned; a request of another type would throw here and end the branch through
    // its logger.
    return (ToWebView)model;
  }
}
