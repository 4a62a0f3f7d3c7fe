/*
 * Opens the settings page as a sub-page for each settings request, using the handler carried in
 * the request or else the service's static navigationHandler.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.features.menu.BCUISettingsFragment;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler;
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToSettings;

import io.reactivex.functions.Consumer;

public final class SettingsNavigator<T> implements Consumer {
  public final static SettingsNavigator instance = new SettingsNavigator();

  @Override
  public void accept(Object o) {
    ToSettings settings = (ToSettings) o;
    BCUIINavigationHandler requestHandler = settings.getNavigationHandler();
    Object handler = requestHandler;
    if (requestHandler == null) {
      handler = BCUINavigationService.navigationHandler;
    }

    if (handler != null) {
      BCUISettingsFragment navigator = BCUISettingsFragment.Companion.createInstance(settings.getCardMenu(), settings.getCardId(), settings.isExternalUse());
      // Gives the fragment the handler chosen above before it is shown, so the request's own
      // handler, when present, reaches the fragment too.
      navigator.setNavigationHandler(((BCUIINavigationHandler)handler));
      ((BCUIINavigationHandler) handler).showSubPage(navigator);

    }

  }
}
