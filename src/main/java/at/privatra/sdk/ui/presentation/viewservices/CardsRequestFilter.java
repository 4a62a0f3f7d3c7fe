/*
 * Lets only ToCardView requests into the card-view branch; that branch has no mapper, as its
 * navigator needs only the base type.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToCardView;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class CardsRequestFilter<T> implements Predicate {
  public final static CardsRequestFilter instance = new CardsRequestFilter();

  @Override
  public boolean test(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    // Throws on a null element, which RxJava never emits.
    Intrinsics.checkNotNullParameter(model, "it");
    return model instanceof ToCardView;
  }
}
