/*
 * Narrows a request passed by CardMenuRequestFilter to ToCardMenu for CardMenuNavigator.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToCardMenu;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CardMenuRequestMapper<T, R> implements Function<T, R> {
  public static final CardMenuRequestMapper instance = new CardMenuRequestMapper();

  @Override
  public Object apply(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    Intrinsics.checkNotNullParameter(model, "it");
    // Same object returned; a request of another type would throw here and end the branch through
    // its logger.
    return (ToCardMenu)model;
  }
}
