/*
 * Singleton supplier of ValidationFlags. ValidationFlagsFactory is wrapped in an adapter and
 * passed through Preconditions.memoize, and get delegates to the result.
 */
package app.analytics;

import app.common.Preconditions;

public final class ValidationFlagsSupplier implements Supplier<ValidationFlags> {

  public static final ValidationFlagsSupplier INSTANCE = new ValidationFlagsSupplier();
  public final Supplier<ValidationFlags> supplier;

  public ValidationFlagsSupplier() {
    this.supplier = Preconditions.memoize(new SupplierAdapter<>(new ValidationFlagsFactory()));
  }

  @Override
  public final ValidationFlags get() {
    return this.supplier.get();
  }

}
