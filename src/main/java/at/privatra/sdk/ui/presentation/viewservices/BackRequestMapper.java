/*
 * Narrows a request already passed by BackRequestFilter to BackNavigationRequest so BackNavigator
 * receives the concrete type.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BackNavigationRequest;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BackRequestMapper<T, R> implements Function<T, R> {
  public final static BackRequestMapper instance = new BackRequestMapper();

  @Override
  public Object apply(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    Intrinsics.checkNotNullParameter(model, "it");
    // Returns the same object; on any other type the cast throws and the error logger ends the
    // branch.
    return (BackNavigationRequest)model;
  }
}
