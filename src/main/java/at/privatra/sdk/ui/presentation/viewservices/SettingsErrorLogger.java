/*
 * Writes the error that ends the settings branch of the navigation service to Timber at error
 * level.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class SettingsErrorLogger<T> implements Consumer {
  public static final SettingsErrorLogger instance = new SettingsErrorLogger();

  @Override
  public void accept(Object o) {
    Throwable e = (Throwable) o;
    Timber.e(e);
  }
}
