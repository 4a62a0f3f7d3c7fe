/*
 * Steps back for each back request, using the handler carried in the request when it has one and
 * otherwise the service's static navigationHandler.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BackNavigationRequest;

import io.reactivex.functions.Consumer;

public final class BackNavigator<T> implements Consumer {
  public static final BackNavigator instance = new BackNavigator();

  @Override
  public void accept(Object o) {
    Object request = o;
    BCUIINavigationHandler requestHandler = ((BackNavigationRequest) request).getNavigationHandler();
    BCUIINavigationHandler handler = requestHandler;
    if (requestHandler == null) {
      handler = BCUINavigationService.navigationHandler;
    }

    // With neither handler set the request is dropped without any log.
    if (handler != null) {
      handler.navigateBack();
    }
  }
}
