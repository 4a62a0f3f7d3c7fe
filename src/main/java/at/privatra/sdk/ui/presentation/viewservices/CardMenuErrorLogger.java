/*
 * Writes the error that ends the card-menu branch of the navigation service to Timber at error
 * level.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class CardMenuErrorLogger<T> implements Consumer {
  public static final CardMenuErrorLogger instance = new CardMenuErrorLogger();

  @Override
  public void accept(Object o) {
    Throwable e = (Throwable) o;
    Timber.e(e);
  }
}
