/*
 * Shared INSTANCE whose get returns the Flag from a Preconditions.memoize supplier wrapping
 * FlagSupplier, built once in the constructor.
 */
package app.analytics;

import app.common.Preconditions;

/** Memoizing supplier of the {@link Flag}. */
public final class ServiceProvider implements Supplier {
  public static final ServiceProvider INSTANCE = new ServiceProvider();
  public final Supplier<Flag> provider;

  public ServiceProvider() {
    provider = Preconditions.memoize(new InstanceSupplier<>(new FlagSupplier()));
  }

  @Override
  public final Object get() {
    return (Flag) provider.get();
  }
}
