/*
 * Lets only ToMain requests into the branch that opens the pin page; that branch has no mapper.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToMain;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class MainRequestFilter<T> implements Predicate {
  public static final MainRequestFilter instance = new MainRequestFilter();

  @Override
  public boolean test(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    // Throws on a null element, which RxJava never emits.
    Intrinsics.checkNotNullParameter(model, "it");
    return model instanceof ToMain;
  }
}
