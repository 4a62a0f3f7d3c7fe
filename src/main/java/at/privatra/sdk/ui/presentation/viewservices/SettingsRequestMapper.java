/*
 * Narrows a request passed by SettingsRequestFilter to ToSettings for SettingsNavigator.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToSettings;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsRequestMapper<T, R> implements Function<T, R> {
  public static final SettingsRequestMapper instance = new SettingsRequestMapper();

  @Override
  public Object apply(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    Intrinsics.checkNotNullParameter(model, "it");
    // Same object returned; a request of another type would throw here and end the branch through
    // its logger.
    return (ToSettings) model;
  }
}
