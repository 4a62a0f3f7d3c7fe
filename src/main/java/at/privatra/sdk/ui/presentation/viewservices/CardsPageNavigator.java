/*
 * For each card-view request, shows a new cards fragment as a sub-page through the service's
 * static handler.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.features.cards.BCUICardsFragment;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;

import io.reactivex.functions.Consumer;

public final class CardsPageNavigator<T> implements Consumer {
  public static final CardsPageNavigator instance = new CardsPageNavigator();

  @Override
  public void accept(Object o) {
    BCUINavigationRequestModel model = (BCUINavigationRequestModel) o;
    BCUIINavigationHandler handler = BCUINavigationService.navigationHandler;
    // No handler registered means the request is dropped silently; the fragment takes no arguments
    // from the request.
    if (handler != null) {
      handler.showSubPage(BCUICardsFragment.Companion.createInstance());
    }
  }

}
