/*
 * Writes the error that ends the share branch of the navigation service to Timber at error level.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ShareErrorLogger<T> implements Consumer {
  public final static ShareErrorLogger instance = new ShareErrorLogger();

  @Override
  public void accept(Object o) {
    Throwable e = (Throwable) o;
    Timber.e(e);
  }

}
