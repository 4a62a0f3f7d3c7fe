/*
 * Writes the error that ends the web-view branch of the navigation service to Timber at error
 * level.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class WebViewErrorLogger<T> implements Consumer {
  public static final WebViewErrorLogger instance = new WebViewErrorLogger();

  @Override
  public void accept(Object o) {
    Throwable e = (Throwable) o;
    Timber.e(e);
  }

}
