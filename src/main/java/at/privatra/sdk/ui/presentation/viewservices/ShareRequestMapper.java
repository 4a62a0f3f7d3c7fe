/*
 * Narrows a request passed by ShareRequestFilter to ShareStringRequest for ShareStringSender.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;
import at.privatra.sdk.ui.presentation.viewservices.navigation.ShareStringRequest;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ShareRequestMapper<T, R> implements Function<T, R> {
  public final static ShareRequestMapper instance = new ShareRequestMapper();

  @Override
  public Object apply(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    Intrinsics.checkNotNullParameter(model, "it");
    // Same object returned; a request of another type would throw here and end the branch through
    // its logger.
    return (ShareStringRequest)model;
  }

}
