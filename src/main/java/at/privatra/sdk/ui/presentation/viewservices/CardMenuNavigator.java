/*
 * Opens the card menu as a sub-page, building the fragment from the request's card menu, card id
 * and callback.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.features.menu.BCUICardMenuFragment;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler;
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToCardMenu;

import io.reactivex.functions.Consumer;

public final class CardMenuNavigator<T> implements Consumer {
  public static final CardMenuNavigator instance = new CardMenuNavigator();

  @Override
  public void accept(Object o) {
    ToCardMenu menu = (ToCardMenu) o;
    // Only the service's static handler is used, never one from the request; if none is set the
    // request is dropped silently.
    BCUIINavigationHandler handler = BCUINavigationService.navigationHandler;
    if (handler != null) {
      handler.showSubPage(BCUICardMenuFragment.Companion.createInstance(menu.getCardMenu(), menu.getCardId(), menu.getCallback()));


    }
  }
}
