/*
 * Lets only ToWebView requests into the web-view branch of the navigation service; any other
 * request type returns false and is skipped there.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToWebView;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewRequestFilter<T> implements Predicate {
  public final static WebViewRequestFilter instance = new WebViewRequestFilter();

  @Override
  public boolean test(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    // Throws on a null element, which RxJava never emits.
    Intrinsics.checkNotNullParameter(model, "it");
    return model instanceof ToWebView;
  }

}
