/*
 * For each ToMain request, shows a new pin fragment as a sub-page through the service's static
 * handler; the fragment takes no arguments from the request.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.features.pin.BCUIPinFragment;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;

import io.reactivex.functions.Consumer;

public final class PinPageNavigator<T> implements Consumer {
  public static final PinPageNavigator instance = new PinPageNavigator();

  @Override
  public void accept(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    BCUIINavigationHandler handler = BCUINavigationService.navigationHandler;
    // With no handler registered the request is dropped silently.
    if (handler != null) {
      handler.showSubPage(BCUIPinFragment.Companion.createInstance());
    }
  }
}
