/*
 * Supplies the configured long interval boxed as a Long; unlike the sibling suppliers, it is not
 * narrowed to an int.
 */
package app.measurement.service;

import app.analytics.AppFlags;

public final class LongIntervalSupplier implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new LongIntervalSupplier();

  @Override
  public final Object get() {
    // Reading this static field initializes MeasurementFlags, if that has not happened yet, before
    // the supplier is queried.
    ConfigFlag<Long> flag = MeasurementFlags.baseLongFlag;
    return Long.valueOf((long) AppFlags.supplier.get().longInterval());
  }
}
