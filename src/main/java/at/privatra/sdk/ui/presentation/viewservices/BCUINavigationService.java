/*
 * Routes navigation requests from a view into screen changes. subscribeViewRequest splits one
 * request stream into eight typed branches, each made of a type filter, an optional cast, a
 * handler acting through a BCUIINavigationHandler and a Timber error logger. Handlers fall back
 * to, or only use, the static navigationHandler shared by all instances. All branch subscriptions
 * sit in one composite that dispose ends.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIIViewRequest;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**Service class that handles all navigation requests.*/
public final class BCUINavigationService implements Disposable {

    /**
     * Holds every branch subscription; once disposed, anything added later is disposed at once, so
     * subscribing after dispose has no effect.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
  @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
  public  static final Companion Companion = new Companion(null);
  @SuppressWarnings("SpellCheckingInspection")
  public static final String DEEP_LINK_BACK = "deep_link_back";
  /**
   * Static, so the last handler given to any constructor wins for every instance and every handler
   * class; dispose does not clear it.
   */
  public static BCUIINavigationHandler navigationHandler;
  public BCUINavigationService() { }
  public BCUINavigationService(BCUIINavigationHandler handler) { navigationHandler = handler; }

  @SuppressWarnings({"WeakerAccess", "UnnecessaryInterfaceModifier", "RedundantSuppression"})
  public static final class Companion {
    public Companion() { super(); }

    public Companion(DefaultConstructorMarker marker) { super(); }
  }


  @Override
  public void dispose() { disposables.dispose(); }

  @Override
  public boolean isDisposed() { return disposables.isDisposed(); }


  /**Method that listens for and handles new navigation requests.*/
  @SuppressWarnings("WeakerAccess")
  public final void subscribeViewRequest(BCUIIViewRequest<BCUINavigationRequestModel> viewRequest) {
    // Each branch subscribes to this separately, so every branch gets its own observeOn and runs
    // its handler on the Android main thread, where fragment work belongs.
    Observable<BCUINavigationRequestModel> requests = viewRequest.getNotifications().observeOn(AndroidSchedulers.mainThread());

    // A throw in a filter, cast or handler goes to that branch's logger and ends only that branch;
    // the empty action and consumer make completion and subscription no-ops.
    disposables.add(
      requests.filter(BackRequestFilter.instance)
        .map(BackRequestMapper.instance)
        .subscribe(BackNavigator.instance, BackErrorLogger.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    );

    disposables.add(
      requests.filter(CloseRequestFilter.instance)
        .map(CloseNavigationMapper.instance)
        .subscribe(CloseNavigator.instance, CloseErrorLogger.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    disposables.add(requests.filter(MainRequestFilter.instance).subscribe(PinPageNavigator.instance, MainErrorLogger.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer()));


    disposables.add(requests.filter(WebViewRequestFilter.instance).map(WebViewRequestMapper.instance).subscribe(WebViewNavigator.instance, WebViewErrorLogger.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

    disposables.add(requests.filter(CardsRequestFilter.instance).subscribe(CardsPageNavigator.instance, CardsErrorLogger.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

    disposables.add(
      requests.filter(ShareRequestFilter.instance)
        .map(ShareRequestMapper.instance)
        .subscribe(ShareStringSender.instance, ShareErrorLogger.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    );

    disposables.add(
      requests.filter(CardMenuRequestFilter.instance)
        .map(CardMenuRequestMapper.instance)
        .subscribe(CardMenuNavigator.instance, CardMenuErrorLogger.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    // Requests matching no filter are dropped by every branch. Each call adds eight more
    // subscriptions, so calling it twice on one source handles each request twice.
    disposables.add(
      requests.filter(SettingsRequestFilter.instance)
        .map(SettingsRequestMapper.instance)
        .subscribe(SettingsNavigator.instance, SettingsErrorLogger.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
  }
}
