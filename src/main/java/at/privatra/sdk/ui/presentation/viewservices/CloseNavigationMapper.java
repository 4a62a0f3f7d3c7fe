/*
 * Narrows a request passed by CloseRequestFilter to CloseNavigationRequest for CloseNavigator.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;
import at.privatra.sdk.ui.presentation.viewservices.navigation.CloseNavigationRequest;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CloseNavigationMapper<T, R> implements Function<T, R> {
  public static final CloseNavigationMapper instance = new CloseNavigationMapper();

  @Override
  public Object apply(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    Intrinsics.checkNotNullParameter(model, "it");
    // Returns the same object; a request of another type would make the cast throw and end the
    // branch through its logger.
    return (CloseNavigationRequest)model;
  }
}
