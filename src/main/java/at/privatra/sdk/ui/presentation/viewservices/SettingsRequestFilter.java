/*
 * Lets only ToSettings requests into the settings branch of the navigation service; any other
 * request type returns false and is skipped there.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToSettings;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsRequestFilter<T> implements Predicate {
  public final static SettingsRequestFilter instance = new SettingsRequestFilter();

  @Override
  public boolean test(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    // Throws on a null element, which RxJava never emits.
    Intrinsics.checkNotNullParameter(model, "it");
    return model instanceof ToSettings;
  }
}
