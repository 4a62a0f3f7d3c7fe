/*
 * Writes the error that ends the close-navigation branch of the navigation service to Timber at
 * error level.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class CloseErrorLogger<T> implements Consumer {
  public static final CloseErrorLogger instance = new CloseErrorLogger();

  @Override
  public void accept(Object o) {
    Throwable e = (Throwable) o;
    Timber.e(e);
  }

}
