/*
 * Lets only CloseNavigationRequest instances into the close branch of the navigation service;
 * other types return false.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;
import at.privatra.sdk.ui.presentation.viewservices.navigation.CloseNavigationRequest;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class CloseRequestFilter<T> implements Predicate {
  public static final CloseRequestFilter instance = new CloseRequestFilter();

  @Override
  public boolean test(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    // Throws on a null element, which RxJava never emits, so stream elements always pass this
    // check.
    Intrinsics.checkNotNullParameter(model, "it");
    return model instanceof CloseNavigationRequest;
  }

}
