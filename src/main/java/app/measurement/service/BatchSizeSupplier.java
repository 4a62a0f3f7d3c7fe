/*
 * Supplies the configured batch size, narrowed with an int cast and boxed as an Integer.
 */
package app.measurement.service;

import app.analytics.AnalyticsFlags;

public final class BatchSizeSupplier implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new BatchSizeSupplier();

  @Override
  public final Object get() {
    // Reading this static field initializes MeasurementFlags, if that has not happened yet, before
    // the supplier is queried.
    ConfigFlag<Long> flag = MeasurementFlags.baseLongFlag;
    return Integer.valueOf((int) AnalyticsFlags.supplier.get().batchSize());
  }
}
