/*
 * Writes the error that ends the ToMain branch, which opens the pin page, to Timber at error
 * level.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class MainErrorLogger<T> implements Consumer {
  public static final MainErrorLogger instance = new MainErrorLogger();

  @Override
  public void accept(Object o) {
    Throwable e = (Throwable) o;
    Timber.e(e);
  }
}
