/*
 * Shared INSTANCE whose get delegates to a supplier that the constructor builds once with
 * Preconditions.memoize over an InstanceSupplier wrapping ScreenNameSupplier.
 */
package app.analytics;

import app.common.Preconditions;

public final class ScreenNameProvider implements Supplier<AlertDialogFragment> {
  public static final ScreenNameProvider INSTANCE = new ScreenNameProvider();
  public final Supplier<AlertDialogFragment> provider;

  public ScreenNameProvider() {
    provider = Preconditions.memoize(new InstanceSupplier<>(new ScreenNameSupplier()));
  }

  @Override
  public final AlertDialogFragment get() {
    return provider.get();
  }
}
