/*
 * Runs a navigate-with-close for each close request, preferring the handler carried in the request
 * and falling back to the service's static navigationHandler.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler;
import at.privatra.sdk.ui.presentation.viewservices.navigation.CloseNavigationRequest;

import io.reactivex.functions.Consumer;

public final class CloseNavigator<T> implements Consumer {
  public static final CloseNavigator instance = new CloseNavigator();

  @Override
  public void accept(Object o) {
    CloseNavigationRequest navigationRequest = (CloseNavigationRequest) o;
    BCUIINavigationHandler requestHandler = navigationRequest.getNavigationHandler();
    Object handler = requestHandler;
    if (requestHandler == null) {
      handler = BCUINavigationService.navigationHandler;
    }

    // With both unset the handler stays null and the request is dropped without a log.
    if (handler != null) {
      ((BCUIINavigationHandler)handler).navigateWithClose();
    }
  }
}
