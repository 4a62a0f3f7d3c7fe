/*
 * Writes the error that ends the card-view branch of the navigation service to Timber at error
 * level.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class CardsErrorLogger<T> implements Consumer {
  public static final CardsErrorLogger instance = new CardsErrorLogger();

  @Override
  public void accept(Object o) {
    Throwable e = (Throwable) o;
    Timber.e(e);
  }
}
