/*
 * Supplies the configured throttle value, narrowed with an int cast and boxed as an Integer.
 */
package app.measurement.service;

import app.analytics.AnalyticsFlags;

public final class ThrottleSupplier implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new ThrottleSupplier();

  @Override
  public final Object get() {
    // Reading this static field initializes MeasurementFlags, if that has not happened yet, before
    // the supplier is queried.
    ConfigFlag<Long> flag = MeasurementFlags.baseLongFlag;
    return Integer.valueOf((int) AnalyticsFlags.supplier.get().throttle());
  }
}
